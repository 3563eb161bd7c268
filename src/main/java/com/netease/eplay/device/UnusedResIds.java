/*
 * An empty final class with no fields or methods.
 */
package com.netease.eplay.device;

public final class UnusedResIds {

}

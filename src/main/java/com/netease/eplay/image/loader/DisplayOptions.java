/*
 * Builds five shared display configurations for the universal image loader and hands them out by
 * integer code. init must run before getOptions returns anything but null, and clear sets the
 * default, grey, fail and preview configurations back to null.
 */
package com.netease.eplay.image.loader;

import android.graphics.Bitmap.Config;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.netease.eplay.device.ColorResIds;
import com.netease.eplay.device.DrawableIds;

public class DisplayOptions {
   private static DisplayImageOptions DEFAULT_OPTIONS;
   private static DisplayImageOptions GREY_OPTIONS;
   private static DisplayImageOptions FAIL_OPTIONS;
   private static DisplayImageOptions PREVIEW_OPTIONS;
   private static DisplayImageOptions RAW_OPTIONS;

   /**
    * Codes 0 to 2 give DEFAULT, 3 to 7 and 9 to 11 give GREY, 8 and 12 give FAIL, 13 gives RAW and
    * 14 gives PREVIEW; any other code gives null.
    */
   public static DisplayImageOptions getOptions(int option) {
      switch(option) {
      case 0:
      case 1:
      case 2:
         return DEFAULT_OPTIONS;
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
         return GREY_OPTIONS;
      case 8:
         return FAIL_OPTIONS;
      case 12:
         return FAIL_OPTIONS;
      case 13:
         return RAW_OPTIONS;
      case 14:
         return PREVIEW_OPTIONS;
      default:
         return null;
      }
   }

   public static void init() {
      // Every configuration except RAW decodes with IN_SAMPLE_INT subsampling and RGB_565, at two
      // bytes per pixel, and only DEFAULT shows an image for an empty uri.
      DEFAULT_OPTIONS = (new DisplayImageOptions.Builder()).showImageForEmptyUri(DrawableIds.img_header).showImageOnLoading(DrawableIds.img_loading).showImageOnFail(DrawableIds.img_fail).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Config.RGB_565).build();
      GREY_OPTIONS = (new DisplayImageOptions.Builder()).showImageOnLoading(ColorResIds.bg_grey).showImageOnFail(DrawableIds.img_fail).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Config.RGB_565).build();
      // Identical to GREY except that decoded bitmaps are not kept in the memory cache.
      FAIL_OPTIONS = (new DisplayImageOptions.Builder()).showImageOnLoading(ColorResIds.bg_grey).showImageOnFail(DrawableIds.img_fail).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Config.RGB_565).build();
      // Applies EXIF orientation and sets no failure image.
      PREVIEW_OPTIONS = (new DisplayImageOptions.Builder()).imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true).showImageOnLoading(DrawableIds.img_loading).bitmapConfig(Config.RGB_565).considerExifParams(true).build();
      RAW_OPTIONS = (new DisplayImageOptions.Builder()).imageScaleType(ImageScaleType.NONE).build();
   }

   public static void clear() {
      DEFAULT_OPTIONS = null;
      GREY_OPTIONS = null;
      FAIL_OPTIONS = null;
      PREVIEW_OPTIONS = null;
   }
}

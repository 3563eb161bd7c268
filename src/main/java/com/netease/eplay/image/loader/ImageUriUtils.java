/*
 * Builds and parses the string keys that carry an image id and, optionally, a requested size and
 * format. The three getters split on the separator, accept only one part or four, and otherwise
 * throw IllegalAccessError, which is an Error rather than an Exception.
 */
package com.netease.eplay.image.loader;

import com.netease.eplay.device.Size;

// Image uris are either a plain id or "id@_@width@_@height@_@format".
public class ImageUriUtils {
   private static final String SEPARATOR = "@_@";

   public static String getImageId(String uri) {
      if(uri == null) {
         throw new IllegalAccessError("image uri is null");
      } else {
         // String.split drops trailing empty strings, so "abc@_@200@_@200@_@" yields three parts
         // and is rejected, while "abc@_@" yields one part and is accepted as id "abc".
         String[] parts = uri.split(SEPARATOR);
         if(parts != null && (parts.length == 1 || parts.length == 4)) {
            return parts[0];
         } else {
            throw new IllegalAccessError("split image uri failed");
         }
      }
   }

   /**
    * Size and format must be both present or both null. With both, id "abc", size 200x200 and
    * "jpg" give "abc@_@200@_@200@_@jpg"; with neither, the id is returned unchanged. Rejecting ids
    * that contain the separator keeps every result parseable by the getters.
    */
   public static String buildImageUri(String imageId, Size imageSize, String imageFormat) {
      if(imageId == null) {
         throw new IllegalAccessError("id is null");
      } else if(imageId.contains(SEPARATOR)) {
         throw new IllegalAccessError("id contains special chars");
      } else if(imageSize == null && imageFormat != null) {
         throw new IllegalAccessError("size is null and format is not null");
      } else if(imageSize != null && imageFormat == null) {
         throw new IllegalAccessError("size is not null and format is null");
      } else if(imageSize != null && imageFormat != null) {
         StringBuilder builder = new StringBuilder(imageId);
         builder.append(SEPARATOR).append(imageSize.getWidth());
         builder.append(SEPARATOR).append(imageSize.getHeight());
         builder.append(SEPARATOR).append(imageFormat);
         return builder.toString();
      } else {
         return imageId;
      }
   }

   public static Size getImageSize(String uri) {
      if(uri == null) {
         throw new IllegalAccessError("image uri is null");
      } else {
         String[] parts = uri.split(SEPARATOR);
         if(parts != null && (parts.length == 1 || parts.length == 4)) {
            Size size;
            if(parts.length == 1) {
               size = null;
            } else {
               // A width or height that is not numeric throws NumberFormatException.
               int width = Integer.parseInt(parts[1]);
               int height = Integer.parseInt(parts[2]);
               size = new Size(width, height);
            }

            return size;
         } else {
            throw new IllegalAccessError("split image uri failed");
         }
      }
   }

   public static String getImageFormat(String uri) {
      if(uri == null) {
         throw new IllegalAccessError("image uri is null");
      } else {
         String[] parts = uri.split(SEPARATOR);
         if(parts != null && (parts.length == 1 || parts.length == 4)) {
            String format;
            if(parts.length == 1) {
               format = null;
            } else {
               format = parts[3];
            }

            return format;
         } else {
            throw new IllegalAccessError("split image uri failed");
         }
      }
   }
}

/*
 * Maps integer size codes to pixel sizes laid out for a 1080x1920 screen and scales them by one
 * coarse factor for the current screen. getSize returns null for codes without a base size, such
 * as 8 or any negative code.
 */
package com.netease.eplay.image.loader;

import com.netease.eplay.device.ScreenLayout;
import com.netease.eplay.device.Size;

public class ImageSizes {
   private static final int BASE_WIDTH = 1080;
   private static final int BASE_HEIGHT = 1920;
   private static final Size SIZE_THUMB_SMALL = new Size(100, 100);
   private static final Size SIZE_THUMB_PORTRAIT = new Size(300, 400);
   private static final Size SIZE_THUMB_LANDSCAPE = new Size(500, 300);
   private static final Size SIZE_200_SQUARE = new Size(200, 200);
   private static final Size SIZE_CARD = new Size(300, 255);
   private static final Size SIZE_300_SQUARE = new Size(300, 300);
   private static final Size SIZE_300_SQUARE_ALT = new Size(300, 300);
   private static final Size SIZE_200_SQUARE_ALT = new Size(200, 200);
   private static final Size SIZE_300_SQUARE_EXTRA = new Size(300, 300);
   private static double densityScale = 0.0D;

   // Scale factor relative to a 1080x1920 screen, taken from the larger of the two ratios.
   private static double computeDensityScale() {
      // Worked once, then cached in densityScale. For example, 1920x1080 gives ratios 1.78 and
      // 0.56 and so 1.5, 1440x2560 gives 1.33 and so 1.5, and 720x1280 gives 0.67 and so 1.0,
      // because the factor never drops below 1.
      if(densityScale == 0.0D) {
         Size screenSize = ScreenLayout.getScreenSize();
         double ratio_w = (double)screenSize.getWidth() / BASE_WIDTH;
         double ratio_h = (double)screenSize.getHeight() / BASE_HEIGHT;
         double ratio = ratio_w > ratio_h?ratio_w:ratio_h;
         if(ratio < 1.3D) {
            densityScale = 1.0D;
         } else if(ratio < 1.8D) {
            densityScale = 1.5D;
         } else {
            densityScale = 2.0D;
         }
      }

      return densityScale;
   }

   public static Size getSize(int imageSize) {
      Size size = getBaseSize(imageSize);
      // Passes the factor to Size.scale on the base size; an unknown code returns null without
      // reading the screen size.
      return size == null?null:size.scale(computeDensityScale());
   }

   private static Size getBaseSize(int imageSize) {
      switch(imageSize) {
      case 0:
      case 1:
         return SIZE_THUMB_SMALL;
      case 2:
      case 5:
         return SIZE_200_SQUARE;
      case 3:
         return SIZE_THUMB_PORTRAIT;
      case 4:
         return SIZE_THUMB_LANDSCAPE;
      case 6:
         return SIZE_200_SQUARE_ALT;
      case 7:
         return SIZE_300_SQUARE_EXTRA;
      case 9:
         return SIZE_CARD;
      case 10:
         return SIZE_300_SQUARE;
      case 11:
         return SIZE_300_SQUARE_ALT;
      default:
         return null;
      }
   }
}

package com.netease.eplay.image.loader;

import android.graphics.Bitmap.Config;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.netease.eplay.device.ColorResIds;
import com.netease.eplay.device.DrawableIds;

public class DisplayOptions {
   private static d_2 DEFAULT_OPTIONS;
   private static d_2 GREY_OPTIONS;
   private static d_2 FAIL_OPTIONS;
   private static d_2 PREVIEW_OPTIONS;
   private static d_2 RAW_OPTIONS;

   /**
    * Maps option codes to shared option sets. Codes 8 and 12 share the fail set. Unknown codes
    * return null, and so does every code before init.
    */
   public static d_2 getOptions(int option) {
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

   /**
    * Every set except RAW_OPTIONS decodes to RGB_565, which uses two bytes per pixel.
    */
   public static void init() {
      DEFAULT_OPTIONS = (new e_2()).c(DrawableIds.img_header).b(DrawableIds.img_loading).d(DrawableIds.img_fail).a(true).d(true).b(true).a(e.IN_SAMPLE_INT).a(Config.RGB_565).d();
      GREY_OPTIONS = (new e_2()).b(ColorResIds.bg_grey).d(DrawableIds.img_fail).a(true).d(true).b(true).a(e.IN_SAMPLE_INT).a(Config.RGB_565).d();
      FAIL_OPTIONS = (new e_2()).b(ColorResIds.bg_grey).d(DrawableIds.img_fail).a(true).d(true).a(e.IN_SAMPLE_INT).a(Config.RGB_565).d();
      PREVIEW_OPTIONS = (new e_2()).a(e.IN_SAMPLE_INT).a(true).d(true).b(true).b(DrawableIds.img_loading).a(Config.RGB_565).e(true).d();
      RAW_OPTIONS = (new e_2()).a(e.NONE).d();
   }

   /**
    * RAW_OPTIONS is not cleared, so code 13 still returns it after this call.
    */
   public static void clear() {
      DEFAULT_OPTIONS = null;
      GREY_OPTIONS = null;
      FAIL_OPTIONS = null;
      PREVIEW_OPTIONS = null;
   }
}

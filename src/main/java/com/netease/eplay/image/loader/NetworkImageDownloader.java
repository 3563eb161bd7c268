/*
 * Supplies image bytes to the universal image loader for uris the base downloader does not handle
 * itself, fetching them through the app's MessageManager. The uri is parsed with ImageUriUtils: a
 * plain id sends an ImageRequest for the full image, and an id with size and format sends a
 * ThumbnailRequest. Both paths retry on result code -133 with a growing pause, then wrap the
 * returned bytes in a ByteArrayInputStream.
 */
package com.netease.eplay.image.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import com.netease.eplay.device.Size;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.ImageRequest;
import com.netease.eplay.request.ThumbnailRequest;
import com.netease.eplay.response.ImageResponse;
import com.netease.eplay.response.ThumbnailResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkImageDownloader extends BaseImageDownloader {
   private static final int SUCCESS_CODE = 0;
   private static final int RETRY_CODE = -133;
   private static final int MAX_RETRIES = 5;
   private static final int RETRY_DELAY_MS = 1000;

   public NetworkImageDownloader(Context context) {
      super(context);
   }

   /**
    * Blocks the calling loader thread for each synchronous request and for every retry pause. A
    * malformed uri makes ImageUriUtils throw IllegalAccessError, which passes through rather than
    * becoming an IOException.
    */
   @Override
   protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
      if(TextUtils.isEmpty(imageUri)) {
         throw new IOException("Image download failed: image id is empty");
      } else {
         String fileId = ImageUriUtils.getImageId(imageUri);
         Size size = ImageUriUtils.getImageSize(imageUri);
         String format = ImageUriUtils.getImageFormat(imageUri);
         // A plain id requests the original image; an id with size and format requests a thumbnail.
         boolean isImageRequest = fileId.equals(imageUri);
         // Stays null unless a response reports success, so running out of retries and a success
         // carrying null data both end in the failure at the bottom.
         byte[] resultBuffer = null;

         int attempt;
         long currentDelayMs;
         if(isImageRequest) {
            ImageRequest request = new ImageRequest(fileId);

            for(attempt = 0; attempt < MAX_RETRIES; ++attempt) {
               ImageResponse imageResponse = (ImageResponse)MessageManager.getInstance().executeSync(request);
               if(imageResponse == null) {
                  throw new IOException("Image download failed: receive message is null");
               }

               if(imageResponse.resultCode == SUCCESS_CODE) {
                  resultBuffer = imageResponse.data;
                  break;
               }

               if(imageResponse.resultCode != RETRY_CODE) {
                  throw new IOException("Image download failed: " + imageResponse.resultCode);
               }

               // Pauses grow linearly through 1000, 2000, 3000, 4000 and 5000 ms, so five retry
               // codes in a row spend 15 seconds sleeping before the loop ends without data; the
               // pause also runs after the last attempt.
               currentDelayMs = (long)(RETRY_DELAY_MS * (attempt + 1));

               try {
                  Thread.sleep(currentDelayMs);
               } catch (InterruptedException e) {
                  throw new IOException("Image download failed: Interrupted when retry");
               }
            }
         } else {
            // Reached whenever the uri is not a plain id; for example, "abc@_@" parses to id "abc"
            // with no size or format and fails here.
            if(size == null || format == null) {
               throw new IOException("Image download failed: Thumbnail size or format error");
            }

            ThumbnailRequest request = new ThumbnailRequest(fileId, size, format);

            for(attempt = 0; attempt < MAX_RETRIES; ++attempt) {

               ThumbnailResponse imageResponse = (ThumbnailResponse)MessageManager.getInstance().executeSync(request);
               if(imageResponse == null) {
                  throw new IOException("Image download failed: receive message is null");
               }

               if(imageResponse.resultCode == SUCCESS_CODE) {
                  resultBuffer = imageResponse.data;
                  break;
               }

               if(imageResponse.resultCode != RETRY_CODE) {
                  throw new IOException("Image download failed: " + imageResponse.resultCode);
               }

               // Same linear back-off as the full-image branch.
               currentDelayMs = (long)(RETRY_DELAY_MS * (attempt + 1));

               try {
                  Thread.sleep(currentDelayMs);
               } catch (InterruptedException e) {
                  throw new IOException("Image download failed: Interrupted when retry");
               }
            }
         }

         if(resultBuffer == null) {
            Logger.error(2, "Image download failed.");
            throw new IOException("Image download failed.");
         } else {
            // Logs the size in kilobytes, so 2048 bytes shows as 2.0k.
            Logger.info(2, "Image download success. Buffer size is " + (float)resultBuffer.length / 1024.0F + "k");
            return new ByteArrayInputStream(resultBuffer);
         }
      }
   }
}

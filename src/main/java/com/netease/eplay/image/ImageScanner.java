/*
 * Indexes the device's external MediaStore images in memory, grouped by bucket display name plus
 * one extra group that holds every image, and serves album summaries and path lists from that
 * index. init must run first with a Context: it queries the media provider, builds album summaries
 * from the resulting map and records the scan time, and refreshIfStale repeats those steps once
 * the interval has passed. The getters only read bucketImageMap and bucketSummaries. release drops
 * those along with the Context, and the getters then return empty lists until init runs again.
 */
package com.netease.eplay.image;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.netease.eplay.content.Album;
import com.netease.eplay.content.ImageItem;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.messaging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class ImageScanner {
   private static final String ID_COLUMN = Media._ID;
   private static final String DATA_COLUMN = Media.DATA;
   private static final String BUCKET_NAME_COLUMN = Media.BUCKET_DISPLAY_NAME;
   private static final String MEDIA_ID_COLUMN = Media._ID;
   private static final String MEDIA_DATA_COLUMN = Media.DATA;
   private static final String IMAGE_ID_COLUMN = Thumbnails.IMAGE_ID;
   private static final String PREFERRED_BUCKET_SELECTION = "bucket_display_name IN (?,?,?)";
   private static ImageScanner INSTANCE;
   private static final Uri INTERNAL_IMAGE_URI;
   private static final Uri EXTERNAL_IMAGE_URI;
   private static final Uri INTERNAL_THUMBNAIL_URI;
   private static final Uri EXTERNAL_THUMBNAIL_URI;
   private static final String[] PREFERRED_BUCKETS;
   private ArrayList bucketSummaries;
   /**
    * Maps a bucket display name to its ArrayList of ImageItem, newest first, and also holds the
    * list of all images under the localized all-images label.
    */
   private HashMap bucketImageMap;
   private HashMap thumbnailMap;
   private HashMap previewMap;
   private HashMap cameraMap;
   private Context context;
   private ArrayList pendingList;
   private ArrayList recentList;
   private ArrayList folderList;
   private ChangeObserver observer;
   private static final int REFRESH_INTERVAL_MS = 10000;
   /**
    * Wall-clock milliseconds of the last completed scan; zero until init runs.
    */
   private long lastScanTime;

   /**
    * Turns each non-empty list into an Album made from its key, its size and the path of its first
    * item as cover; since queryBuckets sorts newest first, the cover is the most recently added
    * image. The TreeSet orders albums by Album's natural ordering and keeps one of any that
    * compare equal. A null map gives an empty list, and after an exception is logged the albums
    * added so far are still returned.
    */
   private ArrayList buildAlbums(HashMap imgMap) {
      TreeSet set = new TreeSet();

      try {
         if(imgMap != null) {
            Iterator iterator = imgMap.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               String id = (String)entry.getKey();
               int count = ((ArrayList)entry.getValue()).size();
               if(count > 0) {
                  String cover = ((ImageItem)((ArrayList)entry.getValue()).get(0)).path;
                  Album album = new Album(id, count, cover);
                  set.add(album);
               }
            }
         }
      } catch (Exception e) {
         Logger.logException(e);
      }

      ArrayList list = new ArrayList();
      list.addAll(set);
      return list;
   }

   /**
    * Reads id, file path and bucket name for each image at contentUri, newest first, and files
    * each ImageItem both under its bucket and in the all-images list, so both lists share the same
    * item objects. On an exception the cursor is closed and the map built so far is returned.
    */
   private HashMap queryBuckets(Uri contentUri) {
      HashMap imgMap = new HashMap();
      ArrayList allImgList = new ArrayList();
      // Seeded before the query so the all-images key exists even when the query returns no rows.
      imgMap.put(ResourceUtil.getString(StringIds.etext_image_preview_all_image), allImgList);
      Cursor cursor = null;

      try {
         String[] projection = new String[]{ID_COLUMN, DATA_COLUMN, BUCKET_NAME_COLUMN};
         cursor = this.context.getContentResolver().query(contentUri, projection, null, null, "date_added DESC");
         if(cursor != null) {
            if(cursor.moveToFirst()) {
               int idColumn = cursor.getColumnIndexOrThrow(ID_COLUMN);
               int dataColumn = cursor.getColumnIndexOrThrow(DATA_COLUMN);
               int bucketColumn = cursor.getColumnIndexOrThrow(BUCKET_NAME_COLUMN);

               do {
                  // For a row whose _ID is 42, the id becomes the content URI followed by "/42".
                  String id = contentUri.toString() + "/" + cursor.getString(idColumn);
                  String data = cursor.getString(dataColumn);
                  String bucket = cursor.getString(bucketColumn);
                  ImageItem item = new ImageItem(id, data);
                  ArrayList list = (ArrayList)imgMap.get(bucket);
                  if(list == null) {
                     list = new ArrayList();
                     imgMap.put(bucket, list);
                  }

                  list.add(item);
                  ArrayList allImages = (ArrayList)imgMap.get(ResourceUtil.getString(StringIds.etext_image_preview_all_image));
                  allImages.add(item);
               } while(cursor.moveToNext());
            }

            cursor.close();
         }
      } catch (Exception e) {
         if(cursor != null) {
            cursor.close();
         }
      }

      return imgMap;
   }

   private void unregisterObserver(ContentObserver observer) {
      this.context.getContentResolver().unregisterContentObserver(observer);
   }

   /**
    * With notifyForDescendants false, changes reported only on child URIs of contentUri are not
    * delivered.
    */
   private void registerObserver(Uri contentUri, ContentObserver observer) {
      this.context.getContentResolver().registerContentObserver(contentUri, false, observer);
   }

   /**
    * Groups thumbnail rows by the id of their source image, so one image can map to several
    * thumbnails. Unlike queryBuckets it catches nothing, so query and column errors reach the
    * caller.
    */
   private HashMap queryThumbnails(Uri contentUri) {
      HashMap imgMap = new HashMap();
      String[] projection = new String[]{MEDIA_ID_COLUMN, MEDIA_DATA_COLUMN, IMAGE_ID_COLUMN};
      Cursor cursor = this.context.getContentResolver().query(contentUri, projection, null, null, null);
      if(cursor != null) {
         if(cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndexOrThrow(MEDIA_ID_COLUMN);
            int dataColumn = cursor.getColumnIndexOrThrow(MEDIA_DATA_COLUMN);
            int imageIdColumn = cursor.getColumnIndexOrThrow(IMAGE_ID_COLUMN);

            do {
               String id = contentUri.toString() + "/" + cursor.getString(idColumn);
               String data = cursor.getString(dataColumn);
               String imageId = cursor.getString(imageIdColumn);
               ImageItem item = new ImageItem(id, data);
               ArrayList list = (ArrayList)imgMap.get(imageId);
               if(list == null) {
                  list = new ArrayList();
                  imgMap.put(imageId, list);
               }

               list.add(item);
            } while(cursor.moveToNext());
         }

         cursor.close();
      }

      return imgMap;
   }

   /**
    * Copies the file paths of the named bucket in stored order, newest first. A null name, a
    * missing index or an unknown name each give a new empty list rather than null.
    */
   public ArrayList getBucketPaths(String album) {
      if(album != null && this.bucketImageMap != null) {
         ArrayList items = (ArrayList)this.bucketImageMap.get(album);
         if(items != null) {
            int length = items.size();
            ArrayList paths = new ArrayList(length);

            for(int i = 0; i < length; ++i) {
               ImageItem item = (ImageItem)items.get(i);
               paths.add(item.path);
            }

            return paths;
         }
      }

      return new ArrayList();
   }

   static {
      INSTANCE = new ImageScanner();
      INTERNAL_IMAGE_URI = Images.Media.INTERNAL_CONTENT_URI;
      EXTERNAL_IMAGE_URI = Images.Media.EXTERNAL_CONTENT_URI;
      INTERNAL_THUMBNAIL_URI = Thumbnails.INTERNAL_CONTENT_URI;
      EXTERNAL_THUMBNAIL_URI = Thumbnails.EXTERNAL_CONTENT_URI;
      // Three names, one for each placeholder in PREFERRED_BUCKET_SELECTION.
      PREFERRED_BUCKETS = new String[]{"Screenshots", "Camera", "Download"};
   }

   public static ImageScanner getInstance() {
      return INSTANCE;
   }

   private ImageScanner() {
   }

   /**
    * The Context is set first because queryBuckets reads it, albums are then built from the map
    * just stored, and the timestamp set last starts the refreshIfStale interval.
    */
   public void init(Context cxt) {
      this.context = cxt;
      this.bucketImageMap = this.queryBuckets(EXTERNAL_IMAGE_URI);
      this.bucketSummaries = this.buildAlbums(this.bucketImageMap);
      this.lastScanTime = System.currentTimeMillis();
   }

   // Rescans the external images only when the last scan is older than 10 seconds.
   public void refreshIfStale() {
      // Example: after init at time T, a call at T+10000 does nothing because the difference must
      // exceed 10000, and a call at T+10001 rescans. Before init, lastScanTime is zero, so the
      // first call always rescans.
      long now = System.currentTimeMillis();
      if(now - this.lastScanTime > REFRESH_INTERVAL_MS) {
         this.bucketImageMap = this.queryBuckets(EXTERNAL_IMAGE_URI);
         this.bucketSummaries = this.buildAlbums(this.bucketImageMap);
         // Stamped after the scan finishes, so the next interval counts from the end of this scan
         // rather than from now.
         this.lastScanTime = System.currentTimeMillis();
      }

   }

   public void release() {
      this.thumbnailMap = null;
      this.bucketImageMap = null;
      this.previewMap = null;
      this.cameraMap = null;
      this.recentList = null;
      this.bucketSummaries = null;
      this.folderList = null;
      this.pendingList = null;
      this.observer = null;
      this.context = null;
   }

   public ArrayList getAllImagePaths() {
      // Uses the same localized label that queryBuckets seeds, so it returns every indexed image,
      // newest first.
      return this.getBucketPaths(ResourceUtil.getString(StringIds.etext_image_preview_all_image));
   }

   public ArrayList getCachedAlbums() {
      // Returns a fresh copy so callers can change it without touching the cache; it is empty
      // before init and after release.
      ArrayList result = new ArrayList();
      if(this.bucketSummaries != null) {
         result.addAll(this.bucketSummaries);
      }

      return result;
   }
}

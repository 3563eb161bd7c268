package com.netease.eplay.friend;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.image.ImageScanner;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.MessageManager;
import com.netease.eplay.request.UploadRequest;
import com.netease.eplay.response.ResourceResponse;
import com.netease.eplay.response.UploadResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * A page that takes one photo of the device: chosen in a grid of ImageScanner's images shown over
 * the page, then uploaded to the resource server before the page sends what it is for.
 */
public abstract class PhotoPageView extends BaseView implements AdapterView.OnItemClickListener {

	/**
	 * The chosen photo's file path, or null.
	 */
	String photoPath;
	private View selectView;

	PhotoPageView(Context context) {
		super(context);
	}

	/**
	 * Called when photoPath has changed.
	 */
	abstract void onPhotoSelected();

	/**
	 * Sends the page's request, with the uploaded photo's file id or the one it keeps.
	 */
	abstract void send(String fileId);

	void selectPhoto() {
		ImageScanner.getInstance().init(getContext());
		selectView = LayoutInflater.from(getContext()).inflate(LayoutResources.l_photo_select, this, false);
		AdapterView grid = (AdapterView) selectView.findViewById(IdResources.myGrid);
		grid.setAdapter(new ArrayAdapter<Object>(getContext(), 0, ImageScanner.getInstance().getAllImagePaths()) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(getContext()).inflate(LayoutResources.item_in_local_grid_view, parent, false);
				}
				showPhoto((String) getItem(position), (ImageView) view);
				return view;
			}
		});
		grid.setOnItemClickListener(this);
		addView(selectView);
	}

	/**
	 * The back key over the grid closes it and keeps the page; false when no grid is shown.
	 */
	public boolean closePhotoSelect() {
		if (selectView == null || selectView.getParent() != this) {
			return false;
		}
		removeView(selectView);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		removeView(selectView);
		photoPath = (String) parent.getItemAtPosition(position);
		onPhotoSelected();
	}

	static void showPhoto(String path, ImageView view) {
		ImageLoader.getInstance().displayImage(path == null ? null : "file://" + path, view);
	}

	void uploadPhoto() {
		new AsyncTask<String, Object, String>() {
			@Override
			protected String doInBackground(String... paths) {
				try {
					File file = new File(paths[0]);
					byte[] data = new byte[(int) file.length()];
					try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
						in.readFully(data);
					}
					ResourceResponse response = MessageManager.getInstance().executeSync(new UploadRequest(data));
					if (response instanceof UploadResponse && response.resultCode == 0) {
						return ((UploadResponse) response).fileId;
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
				return null;
			}

			@Override
			protected void onPostExecute(String fileId) {
				if (fileId == null) {
					hideLoading();
					showToast(StringIds.etoast_upload_failed);
				} else {
					send(fileId);
				}
			}
		}.execute(photoPath);
	}
}

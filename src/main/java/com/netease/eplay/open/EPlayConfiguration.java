package com.netease.eplay.open;

import android.os.Build;

/**
 * Configuration for E+.
 * 
 */
public final class EPlayConfiguration {
	public int defaultThumbnailFormat;
	public int resServerPort;
    public int serverPort;
    public String resServerUrl;
    public String serverUrl;
	public boolean isLogOn;
	public boolean disableUserNameModify;
	public boolean disableSexModify;
	public boolean disablePhotoModify;
	public boolean disableEmailModify;
	public boolean disablePhoneModify;
	public boolean disableLocalPhotoSelect;
	public boolean disableCrossPromotion;

	/**
	 * Assigns WEBP directly, so the model and API-level fallback in defaultThumbnailFormat does
	 * not apply here. The server URLs and ports stay null and 0.
	 */
	public static EPlayConfiguration createDefaultConfiguration() {
		EPlayConfiguration config = new EPlayConfiguration();
		config.defaultThumbnailFormat = EPlay.IMAGE_FORMAT_WEBP;
        config.isLogOn = false;
		config.disableUserNameModify = false;
		config.disableSexModify = false;
		config.disablePhotoModify = false;
		config.disableEmailModify = false;
		config.disablePhoneModify = false;
		config.disableLocalPhotoSelect = false;
		config.disableCrossPromotion = false;
		return config;
	}

	/**
	 * Set the default image thumbnail format, the recommended format for it is
	 * WEBP
	 * <p>
	 * WEBP is used only above API level 14 and not on Nokia_XL; otherwise PNG is used
	 * <p>
	 * 
	 * @param format
	 *            the format must be either EPlay.IMAGE_FORMAT_PNG or
	 *            EPlay.IMAGE_FORMAT_WEBP, others will be treated as
	 *            EPlay.IMAGE_FORMAT_PNG.
	 * @return the configuration itself
	 */
	public EPlayConfiguration defaultThumbnailFormat(int format) {
		switch (format) {
        case EPlay.IMAGE_FORMAT_PNG:
        	defaultThumbnailFormat = format;
        	break;
        case EPlay.IMAGE_FORMAT_WEBP:
            // Nokia_XL always gets PNG. Otherwise WEBP needs SDK_INT above 14, that is API 15 or
            // later, and lower levels fall back to PNG.
            if(Build.MODEL.equals("Nokia_XL"))
            {
                defaultThumbnailFormat = EPlay.IMAGE_FORMAT_PNG;
            }
            else if(Build.VERSION.SDK_INT > 14)
            {
            	defaultThumbnailFormat = format;
            }
            else
            {
            	defaultThumbnailFormat = EPlay.IMAGE_FORMAT_PNG;
            }
            break;
        default:
        	defaultThumbnailFormat = EPlay.IMAGE_FORMAT_PNG;
        	break;
		}
		return this;
	}

	public EPlayConfiguration disableCrossPromotion(boolean disable) {
		disableCrossPromotion = disable;
		return this;
	}

	public EPlayConfiguration disableLocalPhotoSelect(boolean disable) {
		disableLocalPhotoSelect = disable;
		return this;
	}

	/**
	 * 禁止更改用户信息
	 * 
	 * @param settings
	 *            对各项的具体设置
	 * @return the configuration itself
	 */
	public EPlayConfiguration disableUserInfoModify(int settings) {
		// Every call overwrites all five flags, with bit n of settings setting the nth flag: 5
		// disables name and photo only. A negative value keeps every shifted value negative, so %
		// 2 gives 0 or -1 and all five flags come out false.
		disableUserNameModify = (((settings >> 0) % 2) == 1) ? true : false;
		disableSexModify = (((settings >> 1) % 2) == 1) ? true : false;
		disablePhotoModify = (((settings >> 2) % 2) == 1) ? true : false;
		disableEmailModify = (((settings >> 3) % 2) == 1) ? true : false;
		disablePhoneModify = (((settings >> 4) % 2) == 1) ? true : false;
		return this;
	}

	public EPlayConfiguration isLogOn(boolean isLogOn) {
		this.isLogOn = isLogOn;
		return this;
	}
	
	/**
	 * Sets only the main server. resServerUrl and resServerPort have no setter in this class.
	 */
	public EPlayConfiguration serverUrl(String url, int port) {
		serverUrl = url;
		serverPort = port;
		return this;
	}
}

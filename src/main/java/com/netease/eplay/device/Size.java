package com.netease.eplay.device;

/**
 * 封装了一个宽度和高度信息的容器类
 *
 * <p>一般用来描述一个二维物体尺寸，如同屏幕的分辨率，表示为宽度x高度的形式。
 *
 */
public class Size {

	/**
	 * The constructor clamps width and height to at least 0, but setSize stores whatever it is
	 * given.
	 */
	private int width;

	private int height;

	/**
	 * 构造一个宽和高都为0的Size对象。
	 */
	public Size() {
		this.width = 0;
		this.height = 0;
	}

	/**
	 * 构造一个指定宽和高的Size对象。
	 * @param w 宽，必须为正数，如果为负数，自动转换为0。
	 * @param h 高，必须为正数，如果为负数，自动转换为0。
	 */
	public Size(int w, int h) {
		if (h < 0) {
			h = 0;
		}
		if (w < 0) {
			w = 0;
		}
		this.width = w;
		this.height = h;
	}

	/**
	 * 取得宽度
	 * @return 一个正整数
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 按同等缩放比例缩放尺寸
	 * @param scale 缩放倍数，一个正数，大于1时放大对象；大于0小于1时缩小对象；等于0时宽和高都变为0。
	 * 如果scale为负数，宽和高都变为0。
	 * @return 新的尺寸对象
	 */
	public Size scale(double scale) {
		return scale(scale, scale);
	}

	/**
	 * 按给定的比例缩放宽和高，所得的结果将被取为int类型。
	 * @param sx 宽的缩放倍数
	 * @param sy 高的缩放倍数
	 * @return 新的尺寸对象，缩放结果为int类型
	 */
	public Size scale(double sx, double sy) {
		// Casting truncates toward zero: width 100 with sx 0.555 gives 55.
		int nw = (int) (width * sx);
		int nh = (int) (height * sy);
		// Zero or negative factors force 0 explicitly; the constructor would also clamp negative
		// results to 0.
		if(sx<=0){
			nw =0;
		}
		if(sy<=0){
			nh = 0;
		}
		return new Size(nw, nh);
	}

	/**
	 * 重新设定尺寸
	 * @param width 宽，应为正数
	 * @param height 高，应为正数
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * 取得高度
	 * @return 一个正整数
	 */
	public int getHeight() {
		return height;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null) return false;
		
		if(obj == this) return true;
		
		if(obj instanceof Size) {
			Size other = (Size) obj;
			return width == other.width && height == other.height;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Rotates width by 16 bits and XORs in height, so swapped sizes hash differently: 1x2
		// gives 65538 and 2x1 gives 131073.
		return (width << 16 | width >>> 16) ^ height;
	}

	@Override
	public String toString() {
		// Formats as width "x" height, e.g. "1280x720".
		return "" + width + "x" + height;
	}
}

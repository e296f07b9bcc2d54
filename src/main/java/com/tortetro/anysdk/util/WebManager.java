/*
 * Shows a web page in a sized and positioned dialog over an activity. The ratio-based showWebPage
 * converts screen ratios into the float sizes used by the main overload. That overload sizes and
 * places the dialog window, builds a RelativeLayout holding a WebView, a centered progress bar and
 * a close button, then shows the dialog. The page's host is kept in a static field so the
 * WebViewClient can give same-host pages a transparent background and other pages a white one.
 * setWebZoom and addCloseButton are helpers used during that build, and WebViewDialog can switch
 * to fullscreen.
 */
package com.tortetro.anysdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.snail.mobilesdk.core.log.LogUtil;
import com.snail.mobilesdk.helper.DeviceInfo;

public class WebManager {
	/**
	 * Host of the most recent URL, shared by all dialogs. Each showWebPage call overwrites it, so
	 * an older dialog's client compares against the newest host.
	 */
	private static String pageHost = "";

	/**
	 * 展示网页
	 * 
	 * @param activity
	 *            宿主Activity [必须]
	 * @param url
	 *            网页地址 [必须]
	 * @param location
	 *            弹出的位置 [必须]
	 * @param x
	 *            窗口的x偏移
	 * @param y
	 *            窗口的y偏移
	 * @param widthratio
	 *            宽度占屏幕宽度的比例
	 * @param heightratio
	 *            高度占屏幕高度的比例
	 * @return the dialog
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	@SuppressWarnings("deprecation")
	public static Dialog showWebPage(Activity activity, String url, final int location, final int x, final int y,
			double widthratio, double heightratio) {
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth, screenHeight;
		// Point-based getSize is used from API 13 on, and the deprecated width and height getters
		// are used below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			display.getSize(point);
			screenWidth = point.x;
			screenHeight = point.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// The casts truncate, so a 1080-pixel width at ratio 0.333 gives 359, not 359.64.
		int width = (int) (screenWidth * widthratio);
		int height = (int) (screenHeight * heightratio);
		// The float overload takes shares of the screen height and makes its height argument the
		// window width, so the pixel sizes go in as such shares, swapped.
		float unit = DeviceInfo.getScreenHeight();
		// Worked case: with a 1920x1080 screen, ratios 0.5 and 0.8 give width 960 and height 864.
		// If DeviceInfo reports 1080, the call gets width 0.8 and height about 0.889. The overload
		// turns those back into W 864 and H 960, and after its swap the window is 960 wide and 864
		// high.
		return showWebPage(activity, url, location, x, y, height / unit, width / unit);
	}

	/**
	 * 展示网页，width/height 以屏幕高度为基准；width 为 0 或负数时全屏显示
	 * 
	 * @param location
	 *            位标志：1左 2右 4水平居中 8上 16下 32竖直居中 64填满
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	@SuppressWarnings("deprecation")
	public static Dialog showWebPage(final Activity activity, final String url, final int location, final int x,
			final int y, final float width, final float height) {

		int W = 0;
		int H = 0;
		// A width of exactly 0.0 is caught through its string form and a negative width by the
		// comparison. Both take the full-screen branch, where the screen height and width are
		// stored swapped so that the swap below restores them.
		if (!String.valueOf(width).equals("0.0") && !(width < 0)) {
			W = (int) (DeviceInfo.getScreenHeight() * width);
			H = (int) (DeviceInfo.getScreenHeight() * height);
		} else {
			W = DeviceInfo.getScreenHeight();
			H = DeviceInfo.getScreenWidth();
		}
		// W, from the width argument, becomes the window height, and H becomes the window width.
		int widthNum = H;
		int heightNum = W;
		int gravity = 0;

		// Flags are tested in order and each match overwrites gravity, so only the highest set bit
		// counts. For example, location 9 (1 and 8) gives TOP alone, not LEFT and TOP, and
		// location 0 leaves gravity at 0.
		if ((location & 1) != 0) {
			gravity = Gravity.LEFT;
		}
		if ((location & 2) != 0) {
			gravity = Gravity.RIGHT;
		}
		if ((location & 4) != 0) {
			gravity = Gravity.CENTER_HORIZONTAL;
		}
		if ((location & 8) != 0) {
			gravity = Gravity.TOP;
		}
		if ((location & 16) != 0) {
			gravity = Gravity.BOTTOM;
		}
		if ((location & 32) != 0) {
			gravity = Gravity.CENTER_VERTICAL;
		}
		if ((location & 64) != 0) {
			gravity = Gravity.FILL;
		}

		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		final ProgressBar progressBar = new ProgressBar(activity);

		RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		progressBar.setLayoutParams(relLayoutParams);

		// The dialog theme is looked up by resource name at run time.
		int resId = Tools.getResId(activity, "style", "yyd_CustomDialog");
		final WebViewDialog dialog = new WebViewDialog(activity, resId);
		// A window feature must be requested before the content view is set, which happens further
		// down.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final WebView webView = new WebView(activity);
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		webView.setLayoutParams(params);
		// 支持JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放按钮
		webView.getSettings().setBuiltInZoomControls(true);
		// DOM存储
		webView.getSettings().setDomStorageEnabled(true);
		// 不支持缩放
		webView.getSettings().setSupportZoom(false);
		// 支持viewport
		webView.getSettings().setUseWideViewPort(true);
		// 自适应屏幕
		webView.getSettings().setLoadWithOverviewMode(true);
		setWebZoom(webView.getSettings(), activity);
		// Consuming the long click stops the WebView's default long-press behaviour, such as text
		// selection.
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		try {
			pageHost = url.split("\\/")[2];
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				LogUtil.d("SnailUtil", "load page started");
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// This is a plain substring test, so any URL containing the host text anywhere is
				// treated as the same site.
				if (url.contains(pageHost)) {
					view.setBackgroundColor(Color.TRANSPARENT); // 同一站点保持透明背景
				} else {
					view.setBackgroundColor(Color.WHITE);
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtil.d("SnailUtil", "load page finished");
				// INVISIBLE hides the spinner but keeps its place in the layout.
				progressBar.setVisibility(View.INVISIBLE);
			}
		});

		dialog.applyCompat();

		// Children are drawn in the order they are added, so the progress bar and the close button
		// sit on top of the page.
		relativeLayout.addView(webView);
		relativeLayout.addView(progressBar);

		addCloseButton(webView, dialog, relativeLayout, activity);
		dialog.setContentView(relativeLayout);
		// Touching outside the window dismisses it, just as the close button does.
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();

		// The x and y offsets apply relative to this gravity, and the width and height are in
		// pixels.
		window.setGravity(gravity);
		layoutParams.x = x;
		layoutParams.y = y;
		layoutParams.width = widthNum;
		layoutParams.height = heightNum;

		window.setAttributes(layoutParams);

		dialog.show();

		return dialog;
	}

	@SuppressWarnings("deprecation")
	private static void setWebZoom(WebSettings settings, Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Densities other than low, medium and high, such as xhdpi, keep the MEDIUM default.
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		settings.setDefaultZoom(zoomDensity);
	}

	private static void addCloseButton(WebView webView, final Dialog dialog, RelativeLayout relativeLayout,
			Activity activity) {
		int resId = Tools.getResId(activity, "drawable", "close");
		// The close button is a 40 dp square using the drawable named close.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Tools.dip2px(activity, 40), Tools.dip2px(activity, 40));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, webView.getId());
		Button button = new Button(activity);
		button.setBackgroundResource(resId);
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		relativeLayout.addView(button);
	}

	/**
	 * Both constructors cast the context to Activity, so a non-activity context throws
	 * ClassCastException.
	 */
	static class WebViewDialog extends Dialog {

		/**
		 * Instantiates a new web view dialog.
		 * 
		 * @param context
		 *            the context
		 */
		@SuppressWarnings("unused")
		public WebViewDialog(Context context) {
			super(context);
			setOwnerActivity((Activity) context);
		}

		/**
		 * Instantiates a new web view dialog.
		 * 
		 * @param context
		 *            the context
		 * @param theme
		 *            the theme
		 */
		public WebViewDialog(Context context, int theme) {
			super(context, theme);
			setOwnerActivity((Activity) context);

		}

		public void applyCompat() {
			// Below API 19 the window is left unchanged. From API 19 on, the fullscreen flag hides
			// the status bar while the dialog is showing.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				return;
			}
			Window win = getWindow();
			// Set fullscreen
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

}

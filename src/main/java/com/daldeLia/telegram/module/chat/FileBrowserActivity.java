/*
 * Previews the file named by the "path" extra and lets the user open a local copy of it. When
 * NetUtils.isHttpUrl accepts the path and it looks like a document, the link is shown in the
 * WebView through the Google Docs viewer. Other http paths are downloaded into a "downFile"
 * directory, with a loading state until the Downloader reports full progress; local paths and
 * already-downloaded files go straight to the no-preview frame. The open button maps the local
 * file's extension to a MIME type through the static table, then sends images to ShowPicActivity,
 * videos to ShowVideoActivity, and other types to a system chooser. The static handlers take the
 * activity as a parameter and read its filePath and binding, so createContentView must set binding
 * before initData or any handler runs.
 */
package com.daldeLia.telegram.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import com.daldeLia.telegram.core.App;
import com.daldeLia.telegram.core.BaseAct;
import com.daldeLia.telegram.core.SuperActivity;
import com.daldeLia.telegram.net.NetUtils;

import app.ui.binding.WebViewBinding2;

import download.Downloader;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.TuplesKt;

import com.daldeLia.telegram.R;

import app.util.DisplayUtils;

public final class FileBrowserActivity extends BaseAct {
  public static final class Companion {
    public Companion() {
    }
  }

  public static final Companion Companion = new Companion();

  /**
   * Ignores progress for any other URL and any partial progress, so 0.5 does nothing and only 1.0
   * or more for this activity's own filePath counts. The completion step touches views, so it is
   * posted with runOnUiThread.
   */
  public static final void onDownloadProgress(FileBrowserActivity activity, float percent, String url) {
    if (Objects.equals(url, activity.filePath) && percent >= 1.0f) {
      activity.runOnUiThread(() -> {
        onDownloadComplete(activity);
      });
    }
  }

  /**
   * Replaces the loading state started in initData with the content, then makes sure the
   * no-preview frame is the visible one.
   */
  public static final void onDownloadComplete(FileBrowserActivity activity) {
    WebViewBinding2 webViewBinding2 = activity.binding;
    webViewBinding2.contentLayout.showContent();
    activity.showNoPreview();
  }

  public static final void onBackClicked(FileBrowserActivity activity, android.view.View it) {
    activity.finish();
  }

  /**
   * The local copy is looked up by the file name taken from filePath. requireNonNull throws
   * NullPointerException when the activity was started without a "path" extra.
   */
  public static final void onOpenFileClicked(FileBrowserActivity activity, android.view.View it) {
    File file = new File(DisplayUtils.Companion.getDirectory(App.appContext, "downFile"), DisplayUtils.Companion.getFileName(Objects.requireNonNull(activity.filePath)));
    if (file.exists()) {
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // getUriForFile throws IllegalArgumentException when no provider with this authority is
      // configured for the file's directory. The read-permission flag above lets the app that
      // receives the intent read this content URI.
      android.net.Uri uri = FileProvider.getUriForFile(activity, "com.syteVex.telegram.fileprovider", file);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      String type = file.getAbsolutePath();
      // The type comes from the text after the last dot, lower-cased: "/d/report.pdf" and
      // "/d/report.PDF" both give ".pdf" and "application/pdf".
      type = activity.getMimeType(type);
      if (type != null) {
        // The check is case-sensitive (ignoreCase is false), which works because every value in
        // the table is lower-case, such as "image/png".
        if (StringsKt.contains(type, "image", false)) {
          String absolutePath = file.getAbsolutePath();
          // A single key/value pair goes through the generic extras loop below. Because a String
          // is also a CharSequence, the path is stored by the CharSequence branch, before the
          // String branch is ever reached.
          kotlin.Pair[] pairs = new kotlin.Pair[1];
          pairs[0] = TuplesKt.to("path", absolutePath);
          Intent intent = new Intent(activity, ShowPicActivity.class);
          // The first instanceof branch that matches decides which putExtra overload is used. A
          // value that no branch accepts ends in sneakyThrow, which throws the plain Exception
          // without it being declared.
          for (kotlin.Pair p : pairs) {
            Object second = p.getSecond();
            String str = (String) p.getFirst();
            if (second == null) {
              // A null value is still stored under its key, as a null Serializable.
              intent.putExtra(str, (java.io.Serializable) null);
            }
            else if (second instanceof Integer) {
              intent.putExtra(str, ((Number)second).intValue());}
            else if (second instanceof Long) {
              intent.putExtra(str, ((Number)second).longValue());}
            else if (second instanceof CharSequence) {
              intent.putExtra(str, (CharSequence)second);}
            else if (second instanceof String) {
              intent.putExtra(str, (String)second);}
            else if (second instanceof Float) {
              intent.putExtra(str, ((Number)second).floatValue());}
            else if (second instanceof Double) {
              intent.putExtra(str, ((Number)second).doubleValue());}
            else if (second instanceof Character) {
              intent.putExtra(str, ((Character)second).charValue());}
            else if (second instanceof Short) {
              intent.putExtra(str, ((Number)second).shortValue());}
            else if (second instanceof Boolean) {
              intent.putExtra(str, ((Boolean)second).booleanValue());}
            else if (second instanceof Serializable) {
              intent.putExtra(str, (java.io.Serializable)second);}
            else if (second instanceof Bundle) {
              intent.putExtra(str, (Bundle)second);}
            else if (second instanceof Parcelable) {
              intent.putExtra(str, (Parcelable)second);}
            else if (second instanceof Object[]) {
              Object[] objects = (Object[]) second;
              if (objects instanceof CharSequence[]) {
                intent.putExtra(str, (java.io.Serializable)objects);
              }
              else if (objects instanceof String[]) {
                intent.putExtra(str, (java.io.Serializable)objects);
              }
              else if (objects instanceof Parcelable[]) {
                intent.putExtra(str, (java.io.Serializable)objects);
              }
              else {
                throw sneakyThrow(new Exception("Intent extra "+str+" has wrong type "+second.getClass().getName()));}
            }
            else if (second instanceof int[]) {
              intent.putExtra(str, (int[])second);}
            else if (second instanceof long[]) {
              intent.putExtra(str, (long[])second);}
            else if (second instanceof float[]) {
              intent.putExtra(str, (float[])second);}
            else if (second instanceof double[]) {
              intent.putExtra(str, (double[])second);}
            else if (second instanceof char[]) {
              intent.putExtra(str, (char[])second);}
            else if (second instanceof short[]) {
              intent.putExtra(str, (short[])second);}
            else if (second instanceof boolean[]) {
              intent.putExtra(str, (boolean[])second);}
            else {
              throw sneakyThrow(new Exception("Intent extra "+str+" has wrong type "+second.getClass().getName()));}
          }
          activity.startActivity(intent);
          // The picture viewer slides in with enterAnim, and the outgoing screen gets no exit
          // animation.
          activity.overridePendingTransition(R.anim.enterAnim, 0);
        }
        else if (StringsKt.contains(type, "video", false)) {
          String vPath = file.getAbsolutePath();
          kotlin.Pair[] pairs = new kotlin.Pair[1];
          // The video screen reads its path under the key "video", not "path".
          pairs[0] = TuplesKt.to("video", vPath);
          Intent intent = new Intent(activity, ShowVideoActivity.class);
          for (kotlin.Pair pair : pairs) {
            Object value = pair.getSecond();
            String key = (String) pair.getFirst();
            if (value == null) {
              intent.putExtra(key, (java.io.Serializable) null);
            }
            else if (value instanceof Integer) {
              intent.putExtra(key, ((Number)value).intValue());}
            else if (value instanceof Long) {
              intent.putExtra(key, ((Number)value).longValue());}
            else if (value instanceof CharSequence) {
              intent.putExtra(key, (CharSequence)value);}
            else if (value instanceof String) {
              intent.putExtra(key, (String)value);}
            else if (value instanceof Float) {
              intent.putExtra(key, ((Number)value).floatValue());}
            else if (value instanceof Double) {
              intent.putExtra(key, ((Number)value).doubleValue());}
            else if (value instanceof Character) {
              intent.putExtra(key, ((Character)value).charValue());}
            else if (value instanceof Short) {
              intent.putExtra(key, ((Number)value).shortValue());}
            else if (value instanceof Boolean) {
              intent.putExtra(key, ((Boolean)value).booleanValue());}
            else if (value instanceof Serializable) {
              intent.putExtra(key, (java.io.Serializable)value);}
            else if (value instanceof Bundle) {
              intent.putExtra(key, (Bundle)value);}
            else if (value instanceof Parcelable) {
              intent.putExtra(key, (Parcelable)value);}
            else if (value instanceof Object[]) {
              Object[] objects = (Object[]) value;
              if (objects instanceof CharSequence[]) {
                intent.putExtra(key, (java.io.Serializable)objects);
              }
              else if (objects instanceof String[]) {
                intent.putExtra(key, (java.io.Serializable)objects);
              }
              else if (objects instanceof Parcelable[]) {
                intent.putExtra(key, (java.io.Serializable)objects);
              }
              else {
                throw sneakyThrow(new Exception("Intent extra "+key+" has wrong type "+value.getClass().getName()));}
            }
            else if (value instanceof int[]) {
              intent.putExtra(key, (int[])value);}
            else if (value instanceof long[]) {
              intent.putExtra(key, (long[])value);}
            else if (value instanceof float[]) {
              intent.putExtra(key, (float[])value);}
            else if (value instanceof double[]) {
              intent.putExtra(key, (double[])value);}
            else if (value instanceof char[]) {
              intent.putExtra(key, (char[])value);}
            else if (value instanceof short[]) {
              intent.putExtra(key, (short[])value);}
            else if (value instanceof boolean[]) {
              intent.putExtra(key, (boolean[])value);}
            else {
              throw sneakyThrow(new Exception("Intent extra "+key+" has wrong type "+value.getClass().getName()));}
          }
          activity.startActivity(intent);
          // Passing 0 for both arguments switches off both the enter and the exit transition.
          activity.overridePendingTransition(0, 0);
        }
        else {
          // Any other known type, for example "application/pdf", is handed to whichever app the
          // user picks, using the content URI and the read grant. The chooser is given an empty
          // title.
          i.setDataAndType(uri, type);
          activity.startActivity(Intent.createChooser((Intent) i, (CharSequence) ""));
        }
      }
      // A null type means the extension is not in the table, or the path has no dot at all, so the
      // user is told the file cannot be opened.
      if (type == null) {
        String message = activity.getString(R.string.openFileFailed);
        activity.showToast(message, false);
      }
    }
    // This is checked again rather than handled with an else, so a missing file gets the same
    // toast as an unknown type.
    if (!file.exists()) {
      String message = activity.getString(R.string.openFileFailed);
      activity.showToast(message, false);
    }
  }

  /**
   * Keys are lower-case extensions with their leading dot, for example ".mp4" maps to "video/mp4".
   * The table is filled once, when the class is loaded.
   */
  public static final java.util.HashMap<String, String> mimeTypes;

  static {
    java.util.HashMap<String, String> hashMap = new java.util.HashMap<String, String>();
    hashMap.put(".3gp", "video/3gpp");
    hashMap.put(".apk", "application/vnd.android.package-archive");
    hashMap.put(".asf", "video/x-ms-asf");
    hashMap.put(".avi", "video/x-msvideo");
    hashMap.put(".bin", "application/octet-stream");
    hashMap.put(".bmp", "image/bmp");
    hashMap.put(".c", "text/plain");
    hashMap.put(".chm", "application/x-chm");
    hashMap.put(".class", "application/octet-stream");
    hashMap.put(".conf", "text/plain");
    hashMap.put(".cpp", "text/plain");
    hashMap.put(".doc", "application/msword");
    hashMap.put(".docx", "application/msword");
    hashMap.put(".exe", "application/octet-stream");
    hashMap.put(".gif", "image/gif");
    hashMap.put(".gtar", "application/x-gtar");
    hashMap.put(".gz", "application/x-gzip");
    hashMap.put(".h", "text/plain");
    hashMap.put(".htm", "text/html");
    hashMap.put(".html", "text/html");
    hashMap.put(".jar", "application/java-archive");
    hashMap.put(".java", "text/plain");
    hashMap.put(".jpeg", "image/jpeg");
    hashMap.put(".jpg", "image/jpeg");
    hashMap.put(".js", "application/x-javascript");
    hashMap.put(".log", "text/plain");
    hashMap.put(".m3u", "audio/x-mpegurl");
    hashMap.put(".m4a", "audio/mp4a-latm");
    hashMap.put(".m4b", "audio/mp4a-latm");
    hashMap.put(".m4p", "audio/mp4a-latm");
    hashMap.put(".m4u", "video/vnd.mpegurl");
    hashMap.put(".m4v", "video/x-m4v");
    hashMap.put(".mov", "video/quicktime");
    hashMap.put(".mp2", "audio/x-mpeg");
    hashMap.put(".mp3", "audio/x-mpeg");
    hashMap.put(".mp4", "video/mp4");
    hashMap.put(".mpc", "application/vnd.mpohun.certificate");
    hashMap.put(".mpe", "video/mpeg");
    hashMap.put(".mpeg", "video/mpeg");
    hashMap.put(".mpg", "video/mpeg");
    hashMap.put(".mpg4", "video/mp4");
    hashMap.put(".mpga", "audio/mpeg");
    hashMap.put(".msg", "application/vnd.ms-outlook");
    hashMap.put(".ogg", "audio/ogg");
    hashMap.put(".pdf", "application/pdf");
    hashMap.put(".png", "image/png");
    hashMap.put(".pps", "application/vnd.ms-powerpoint");
    hashMap.put(".ppt", "application/vnd.ms-powerpoint");
    hashMap.put(".pptx", "application/vnd.ms-powerpoint");
    hashMap.put(".prop", "text/plain");
    hashMap.put(".rar", "application/x-rar-compressed");
    hashMap.put(".rc", "text/plain");
    hashMap.put(".rmvb", "audio/x-pn-realaudio");
    hashMap.put(".rtf", "application/rtf");
    hashMap.put(".sh", "text/plain");
    hashMap.put(".tar", "application/x-tar");
    hashMap.put(".tgz", "application/x-compressed");
    hashMap.put(".txt", "text/plain");
    hashMap.put(".wav", "audio/x-wav");
    hashMap.put(".wma", "audio/x-ms-wma");
    hashMap.put(".wmv", "video/x-ms-wmv");
    hashMap.put(".wps", "application/vnd.ms-works");
    hashMap.put(".xml", "text/plain");
    hashMap.put(".xls", "application/vnd.ms-excel");
    hashMap.put(".xlsx", "application/vnd.ms-excel");
    hashMap.put(".z", "application/x-compress");
    hashMap.put(".zip", "application/zip");
    hashMap.put("", "*/*");
    mimeTypes = hashMap;
  }

  /**
   * Holds either a URL or a local path, and is null when the intent carries no "path" extra.
   */
  public String filePath;
  public WebViewBinding2 binding;

  @Override
  public android.view.View createContentView() {
    WebViewBinding2 inflated = WebViewBinding2.inflate(getLayoutInflater());
    binding = inflated;
    return binding.getRoot();
  }

  @Override
  public void initData() {
    this.filePath = this.getIntent().getStringExtra("path");
    if (NetUtils.isHttpUrl(filePath) && isDocumentFile(filePath)) {
      binding.webView.setVisibility(android.view.View.VISIBLE);
      // Uri.encode escapes the whole URL, so its own "?" and "&" characters stay inside the
      // viewer's url parameter.
      binding.webView.loadUrl("https://docs.google.com/viewer?url="+android.net.Uri.encode(filePath));
    }
    else {
      binding.frameLayout.setVisibility(android.view.View.VISIBLE);
      if (NetUtils.isHttpUrl(filePath)) {
        // The local file name is taken from the URL, so a repeat visit finds the earlier download
        // and skips fetching it again.
        File file = new File(this.getExternalFilesDir("downFile"), DisplayUtils.Companion.getFileName(Objects.requireNonNull(filePath)));
        binding.contentLayout.showContent();
        if (file.exists()) showNoPreview();
        if (!file.exists()) {
          // showContent runs first and is then replaced by showLoading only when the file is
          // missing, so an existing file never shows the spinner.
          binding.contentLayout.showLoading();
          // The callback may report several progress values, and onDownloadProgress filters them
          // down to the final one for this URL.
          Downloader.getInstance().download(getApplicationContext(), filePath, (percent, url) -> {
            onDownloadProgress(this, percent, url);
          });
        }
      }
      else showNoPreview();
    }
  }

  @Override
  public void initListener() {
    // The back area simply finishes the activity, and textSecond triggers the open flow.
    binding.relativeLayout.setOnClickListener(v -> onBackClicked(FileBrowserActivity.this, v));
    binding.textSecond.setOnClickListener(v -> onOpenFileClicked(FileBrowserActivity.this, v));
  }

  @Override
  public void initView() {
  }

  public final boolean isDocumentFile(String path) {
    if (path == null) return false;
    if (StringsKt.contains(path, ".txt", false) || StringsKt.contains(path, ".config", false) || StringsKt.contains(path, ".json", false) || StringsKt.contains(path, ".docx", false) || StringsKt.contains(path, ".xls", false) || StringsKt.contains(path, ".xlsx", false) || StringsKt.contains(path, ".doc", false) || StringsKt.contains(path, ".ppt", false) || StringsKt.contains(path, ".pptx", false) || StringsKt.contains(path, ".pdf", false) || StringsKt.contains(path, ".xml", false)) {
      return true;
    }
    return false;
  }

  /**
   * Without a dot, lastIndexOf returns -1 and substring throws, which the catch turns into null. A
   * dot in a directory name also counts: "/a.b/file" gives ".b/file", which is not in the table,
   * so the result is null. A null path looks up a null key, which HashMap reports as absent, so
   * that also returns null.
   */
  public final String getMimeType(String filePath) {
    java.util.HashMap<String, String> mimeTypes;
    String string;
    try {
      string = null;
      if (filePath != null) {
        filePath = filePath.substring(filePath.lastIndexOf(".")).toLowerCase(java.util.Locale.ROOT);
      }
      else filePath = null;
      mimeTypes = FileBrowserActivity.mimeTypes;
      if (mimeTypes.containsKey(filePath)) string = mimeTypes.get(filePath);
    }
    catch (Exception e) {
      string = null;
    }
    return string;
  }

  /**
   * Exceptions from the view calls are swallowed, so a failure here leaves the visibility as it
   * was and never crashes the screen.
   */
  public final void showNoPreview() {
    try {
      binding.webView.setVisibility(android.view.View.GONE);
      binding.frameLayout.setVisibility(android.view.View.VISIBLE);
    }
    catch (Exception e) {
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The WebView is destroyed after super.onDestroy, which releases its page and resources when
    // the screen goes away.
    binding.webView.destroy();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original exception is thrown as it is. The
    // RuntimeException return type lets callers write "throw sneakyThrow(...)", so the compiler
    // treats that branch as ending, even though the method never returns.
    throw (T) thrown;
  }
}

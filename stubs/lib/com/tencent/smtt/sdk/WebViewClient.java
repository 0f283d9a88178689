// Stands in for the Tencent X5 web core SDK (com.tencent.smtt.sdk), an outside download-and-load web engine that cannot run here; not served, written from this project's callers.
package com.tencent.smtt.sdk;

/** The system WebViewClient under the X5 name (usable with {@link WebView#setWebViewClient}). */
public class WebViewClient extends android.webkit.WebViewClient {
}

/*
 * Names the three kinds of web view: precached, default and payment.
 */
package webview

enum class WebViewType {
    PRECACHED,
    DEFAULT,
    PAYMENT
}

// Stands in for androidx.webkit's boundary interfaces to the WebView APK, which this app never reaches.
package org.chromium.support_lib_boundary

/**
 * Empty here, unlike androidx.webkit's interface, which declares the provider's methods.
 */
interface WebViewProviderBoundaryInterface
interface ProfileStoreBoundaryInterface
interface StaticsBoundaryInterface

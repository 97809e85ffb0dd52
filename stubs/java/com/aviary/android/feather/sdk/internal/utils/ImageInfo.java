// Stand-in for the Aviary SDK's ImageInfo (not served by any registry): the holder DecodeUtils.decode
// takes. The app reads nothing from it, so it carries nothing.
package com.aviary.android.feather.sdk.internal.utils;

public class ImageInfo {
}

package com.melnevex.core.bnkcore.cropper

/**
 * The crop settings' shape, as ImageUtils.Builder takes it: RECTANGLE keeps the cropped area
 * as it is, OVAL cuts the largest ellipse out of it and leaves the rest transparent.
 */
class CropImageView {
    enum class CropShape { RECTANGLE, OVAL }
}

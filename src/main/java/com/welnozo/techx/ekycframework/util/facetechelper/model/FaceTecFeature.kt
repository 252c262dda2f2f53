package com.welnozo.techx.ekycframework.util.facetechelper.model

/**
 * Which FaceTec flow a helper starts: face liveness alone, ID-card OCR alone, or OCR with a face match.
 */
enum class FaceTecFeature {
    LIVENESS,
    OCRONLY,
    OCRLIVENESS
}

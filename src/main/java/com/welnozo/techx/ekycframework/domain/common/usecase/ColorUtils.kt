package com.welnozo.techx.ekycframework.domain.common.usecase

import android.graphics.Color

object ColorUtils {

  // Strips the alpha part of a valid #AARRGGBB color; other input is returned unchanged
  fun normalizeColor(color : String?): String?{
    var ret = color
    try {
      Color.parseColor(color)
      // Length 9 means "#AARRGGBB": "#80FF0000" becomes "#FF0000".
      if (color != null && color.length == 9)
        ret = "#${color.substring(3)}"
    }
    catch (e: Exception){

    }

    return ret
  }
}

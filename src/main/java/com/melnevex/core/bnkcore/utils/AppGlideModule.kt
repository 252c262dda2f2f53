package com.melnevex.core.bnkcore.utils

import c5.a_2

class AppGlideModule : a_2()

package com.welnozo.techx.ekycframework.domain.apihelper;

import java.util.HashMap;

/**
 * The headers of a framework request, by name.
 */
public class ApiMainHeaders extends HashMap<String, String> {}

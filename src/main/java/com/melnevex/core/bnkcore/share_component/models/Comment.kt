/*
 * Empty class; Gson writes an instance as an empty JSON object.
 */
package com.melnevex.core.bnkcore.share_component.models

class Comment {
}

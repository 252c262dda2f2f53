/*
 * Declares a class with no members and no supertype, so it does nothing.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

class MyCollectionLargePhotoActivity {
}

/*
 * Holds one menu resource id, from R.menu, as a static constant.
 */
package app.res;

public abstract class SingleIdHolderE {
    public static final int menuId = R.menu.menu_id;

}

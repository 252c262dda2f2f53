package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class SRes {

    public static final int alertTitle = R.string.alertTitle;
    public static final int invalidEmailMessage = R.string.invalidEmailMessage;
    public static final int okButtonText = R.string.okButtonText;
    public static final int successMessage = R.string.successMessage;
    public static final int successTitle = R.string.successTitle;
}

/*
 * Gives static access to three localized strings, each looked up by its key in the package
 * resource bundle.
 */
package clientControl;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_ClientControlAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClientControlAction");
    }

    static String CTL_ClientControlTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_ClientControlTopComponent");
    }

    static String HINT_ClientControlTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_ClientControlTopComponent");
    }

    /**
     * The private constructor keeps the class a holder of static lookups.
     */
    private Bundle() {
    }
}

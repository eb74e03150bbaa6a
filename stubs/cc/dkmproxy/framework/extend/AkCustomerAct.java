package cc.dkmproxy.framework.extend;

import android.app.Activity;

/*
 * Stand-in for the host framework: the customer service screen; draws nothing.
 */
public class AkCustomerAct extends Activity {
}

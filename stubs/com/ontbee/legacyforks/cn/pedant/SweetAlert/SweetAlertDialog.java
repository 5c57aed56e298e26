// Stand-in for the SweetAlertDialog fork, which no reachable registry serves: it hands on to the
// library it forks, cn.pedant.SweetAlert (com.github.f0ris.sweetalert:library).
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {
    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}

/*
 * Positive-button listener for the rename dialog. It reads the typed name from the kept input
 * view, saves it through MineFragment.UpdateUserName, updates the on-screen label and shows a long
 * success toast.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsavik.realestate.R;

public class UpdateUserNameListener implements DialogInterface.OnClickListener {
    public final MineFragment mineFragment;
    public final View userNameInputView;

    public UpdateUserNameListener(MineFragment mineFragment, View userNameInputView) {
        this.mineFragment = mineFragment;
        this.userNameInputView = userNameInputView;
    }

    /**
     * <p>修改用户名处理 </p>
     *
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read when the user confirms, not when the dialog is built. An empty field is passed on
        // as "" without checks.
        String updateUserName = ((EditText) (userNameInputView.findViewById(R.id.edit_text_entry))).getText().toString();

        //修改用户信息
        this.mineFragment.UpdateUserName(updateUserName);

        //更新视图
        this.mineFragment.userNameView.setText(updateUserName);

        //弹出提示
        Toast.makeText(this.mineFragment.context, R.string.comm_success, Toast.LENGTH_LONG).show();
    }
}

/*
 * Shows the image permission screen. The constructor registers a result launcher and fixes the
 * permission list, status, app name and icon. onCreate passes the permission list to the requester
 * of the lazily read view model, then sets the Compose content built from this activity.
 */
package com.meldenex.compress.image.ui;

import android.os.Bundle;

import unnamed.BaseComponentActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeContent;
import unnamed.ImagePermissions;
import unnamed.KClasses;
import unnamed.LazyViewModel;
import unnamed.PermissionScreenContent;
import unnamed.PermissionScreenViewModel;
import unnamed.PermissionStatus;
import unnamed.PermissionViewModelProducer;
import unnamed.ResultContract;
import unnamed.ResultHandler;
import unnamed.ResultLauncher;

public final class CompressImagePermissionActivity extends BaseComponentActivity {
    public final int appNameRes;
    public final ImagePermissions permissionsList;
    public final ResultLauncher requestLauncher;
    public final int iconRes;
    public final PermissionStatus permissionState;
    public final LazyViewModel permissionViewModel;
    public static final int INITIAL_STATE = 0;

    public CompressImagePermissionActivity() {
        PermissionViewModelProducer factoryProducer = new PermissionViewModelProducer(this, (byte) 0);
        PermissionViewModelProducer extrasProducer = new PermissionViewModelProducer(this, (byte) 2);
        this.permissionViewModel = new LazyViewModel(KClasses.of(PermissionScreenViewModel.class), new PermissionViewModelProducer(this, (byte) 1), factoryProducer, extrasProducer);
        ResultContract contract = new ResultContract((byte) 6);
        // Registered in the constructor, so the launcher already exists as a final field when
        // onCreate runs. Its results go to a ResultHandler holding this activity.
        this.requestLauncher = registerLauncher(new ResultHandler(this, (byte) 17), contract);
        this.permissionState = PermissionStatus.DEFAULT;
        this.permissionsList = ImagePermissions.DEFAULT;
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.iconRes = com.meldenex.compress.image.R.mipmap.ic_launcher;
    }

    public final PermissionScreenViewModel getPermissionViewModel() {
        return (PermissionScreenViewModel) this.permissionViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The requester gets the permission list before the content is set.
        getPermissionViewModel().permissionsRequester.setPermissions(this.permissionsList);
        PermissionScreenContent content = new PermissionScreenContent(this, (byte) 22);
        ComposeContent.set(this, new ComposableLambda(-163576673, true, content));
    }
}

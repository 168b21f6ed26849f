/*
 * Runs a runtime-permission check for a fixed list of permissions inside a fragment with no UI,
 * and reports the outcome to a PermissionCallback that FragmentFinder finds when the fragment
 * attaches. getOrCreate reuses the fragment registered under a tag, or adds a new one whose
 * arguments carry the permission list and request code; onCreate reads them back into fields.
 * ensurePermissions either reports at once when every permission is held, or opens the system
 * request. The answer to that request arrives in onRequestPermissionsResult and goes to onResult
 * or onRationale. The callback is set in onAttach and cleared in onDetach, so results reach
 * whichever host is attached at the time.
 */
package com.brarato.brarato2.fragments;

import fragments.FragmentFinder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseMvpFragment;

public class PrivilegeHeadlessFragment extends BaseMvpFragment {

    private static final String PERMISSIONS_PARAM = "args_permissions";
    private static final String REQUEST_CODE_PARAM = "args_request_code";

    private PermissionCallback callback;
    private List<String> permissions;
    private int requestCode;

    /**
     * A fragment already under the tag is returned as is, keeping the permissions and request code
     * it was created with, and the new arguments are ignored. The cast fails if another fragment
     * type uses the same tag. commit() is asynchronous, so a new fragment is not yet attached on
     * return; ensurePermissions relies on requireContext and must wait until attachment.
     */
    public static PrivilegeHeadlessFragment getOrCreate(FragmentManager fragmentManager, String tag,
                                                        String[] permissions, int requestCode) {
        PrivilegeHeadlessFragment f = (PrivilegeHeadlessFragment) fragmentManager.findFragmentByTag(tag);
        if (f == null) {
            f = PrivilegeHeadlessFragment.newInstanceFromArray(permissions, requestCode);
            fragmentManager.beginTransaction().add(f, tag).commit();
        }
        return f;
    }

    /**
     * Returns true for an empty array, so a caller that needs a real answer must check the length
     * itself, as onRequestPermissionsResult does.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                return false;
            }
        }
        return true;
    }

    private void notifyDenied() {
        this.callback.onRationale(this.permissions, this.requestCode);
    }

    /**
     * The flag given to onResult is chosen by each caller; this method forwards it together with
     * the stored list and request code.
     */
    private void reportResult(boolean denied) {
        this.callback.onResult(this.permissions, this.requestCode, denied);
    }

    /**
     * The list is copied into an ArrayList because Bundle stores string lists only as ArrayList.
     * onCreate reads these arguments back, so they must be set before the fragment is added.
     */
    public static PrivilegeHeadlessFragment newInstance(List<String> permissions, int requestCode) {
        PrivilegeHeadlessFragment fragment = new PrivilegeHeadlessFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(PERMISSIONS_PARAM, new ArrayList<>(permissions));
        arguments.putInt(REQUEST_CODE_PARAM, requestCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static PrivilegeHeadlessFragment newInstanceFromArray(String[] permissions, int requestCode) {
        return newInstance(Arrays.asList(permissions), requestCode);
    }

    /**
     * Every request uses code 0, the value that onRequestPermissionsResult filters on; the stored
     * requestCode is what the callback receives.
     */
    private void requestAllPermissions() {
        requestPermissions(this.permissions.toArray(new String[this.permissions.size()]), 0);
    }

    /**
     * Stops at the first denied permission. requireContext throws IllegalStateException when the
     * fragment is not attached.
     */
    private boolean hasAllPermissions() {
        for (String permission : this.permissions) {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(requireContext(), permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callback = FragmentFinder.find(this, PermissionCallback.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields, including the permission list, across
        // configuration changes, while onAttach looks up the callback again from the new host.
        this.setRetainInstance(true);

        permissions = requireArguments().getStringArrayList(PERMISSIONS_PARAM);
        requestCode = requireArguments().getInt(REQUEST_CODE_PARAM);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults, which Android delivers when the request is interrupted, is
            // treated like a denial and goes to onRationale.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                reportResult(false);
            } else {
                notifyDenied();
            }
        }
    }

    /**
     * When all permissions are already held, the callback gets onResult at once and no dialog is
     * shown; otherwise the outcome arrives later through onRequestPermissionsResult.
     */
    public void ensurePermissions() {
        if (this.hasAllPermissions()) {
            this.reportResult(true);
        } else {
            this.requestAllPermissions();
        }
    }

    /**
     * Implemented by the host that FragmentFinder locates. onRationale is called for a denied or
     * empty answer, and onResult otherwise.
     */
    public interface PermissionCallback {
        void onResult(List<String> permissions, int requestCode, boolean done);
        void onRationale(List<String> permissions, int requestCode);
    }
}

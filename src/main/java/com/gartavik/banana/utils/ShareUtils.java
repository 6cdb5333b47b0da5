/*
 * Shares text or an image through a chooser limited to apps whose package name contains one of
 * three fixed words, and opens a chat for a phone number in one messaging app. Both share methods
 * query the activities that accept a plain ACTION_SEND of the given type and build an explicit
 * intent for each matching app. They then start the chooser with request code 1001, so the calling
 * activity gets the result in onActivityResult.
 */
package com.gartavik.banana.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.gartavik.banana.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享相关
 */
public class ShareUtils {
    public static void shareText(Activity mActivity, String msgText) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, msgText);
        share_intent.setType("text/plain");
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager packageManager = mActivity.getPackageManager();
        // If no activity accepts the intent, the method returns silently, without the toast below.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(share_intent, 0);
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (ResolveInfo info : resInfo) {
                // The test is a substring match on the package name, so any package containing one
                // of the three words qualifies.
                ActivityInfo activityInfo = info.activityInfo;
                // judgments : activityInfo.packageName, activityInfo.name, etc.
                if (activityInfo.packageName.contains("facebook") || activityInfo.packageName.contains("instagram")
                        || activityInfo.packageName.contains("twitter")) {
                    Intent targeted = new Intent();
                    targeted.setAction(Intent.ACTION_SEND);
                    // Component and package pin the intent to this one activity, so the chooser
                    // shows it as a single entry instead of resolving it again.
                    targeted.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                    targeted.setAction(Intent.ACTION_SEND);
                    targeted.putExtra(Intent.EXTRA_TEXT, msgText);
                    targeted.setType("text/plain");
                    targeted.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    targeted.setPackage(activityInfo.packageName);
                    // LabeledIntent makes the chooser show the app's own label and icon, with its
                    // package as their source.
                    targetedShareIntents.add(new LabeledIntent(targeted, activityInfo.packageName, info.loadLabel(packageManager), info.icon));
                }
            }
            if (targetedShareIntents.size() > 0) {
                // The last match becomes the chooser's main intent and the rest go in
                // EXTRA_INITIAL_INTENTS, so each match shows once. With matches A, B and C, C is
                // the target and A and B are the extras.
                Intent intent = targetedShareIntents.remove(targetedShareIntents.size() - 1);
                Intent chooserIntent = Intent.createChooser(intent, "Select to share");
                if (chooserIntent == null) {
                    return;
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new LabeledIntent[targetedShareIntents.size()]));
                mActivity.startActivityForResult(chooserIntent, 1001);
            } else {
                // Apps can receive the share but none has one of the three words: the user is told
                // with the share_out_tips string.
                ToastUtil.showToast(mActivity.getString(R.string.share_out_tips));
            }

        }
    }

    public static void shareImage(Activity mActivity,Uri uriToImage,String content) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        share_intent.putExtra(Intent.EXTRA_TEXT, content);
        share_intent.setType("image/*");
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks that the receiving app be granted read access to the image URI carried in the
        // stream extra.
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager packageManager = mActivity.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(share_intent, 0);
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (ResolveInfo info : resInfo) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo.packageName.contains("facebook") || activityInfo.packageName.contains("instagram")
                        || activityInfo.packageName.contains("twitter")) {
                    Intent targeted = new Intent();
                    targeted.setAction(Intent.ACTION_SEND);
                    targeted.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                    targeted.setAction(Intent.ACTION_SEND);
                    targeted.putExtra(Intent.EXTRA_STREAM, uriToImage);
                    targeted.setType("image/*");
                    targeted.putExtra(Intent.EXTRA_TEXT, content);
                    targeted.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    targeted.setPackage(activityInfo.packageName);
                    targetedShareIntents.add(new LabeledIntent(targeted, activityInfo.packageName, info.loadLabel(packageManager), info.icon));
                }
            }
            // Unlike shareText, no toast appears when no app matches; the call just ends.
            if (targetedShareIntents.size() > 0) {
                Intent intent = targetedShareIntents.remove(targetedShareIntents.size() - 1);
                Intent chooserIntent = Intent.createChooser(intent, "Select to share");
                if (chooserIntent == null) {
                    return;
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new LabeledIntent[targetedShareIntents.size()]));
                mActivity.startActivityForResult(chooserIntent,1001);
            }
        }

    }


    /**
     * Opens a chat for mobileNum in the messaging app. setPackage sends the view intent straight
     * to that app, so no chooser shows. If the app is absent, startActivity throws and the
     * exception is only printed.
     */
    public static void chatInWhatsApp(Context mContext, String mobileNum) {
        try {
            //此方法不弹出选择器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // mobileNum is appended as given, with no encoding or format check.
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + mobileNum));
            intent.setPackage("com.whatsapp");
            mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

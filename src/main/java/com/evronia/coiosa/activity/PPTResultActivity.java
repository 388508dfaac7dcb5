/*
 * Follows one PPT job to its end, then offers to save or share the file. init starts polling with
 * the sid stored in BaseApplication. checkProgress runs a signed request on a network thread, and
 * onProgress either shows progress and polls again two seconds later or switches to the result or
 * failure view. When the job is done, the file URL and a title are kept, finish events are posted
 * and the free use is reported. Save and share first obtain storage access, then download writes
 * the file under AI_TOOL/ppt; share reuses the saved file while it still exists.
 */
package com.evronia.coiosa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evronia.coiosa.R;
import com.evronia.coiosa.base.BaseAdActivity;
import com.evronia.coiosa.base.BaseApplication;
import com.evronia.coiosa.bean.CreateResponse;
import com.evronia.coiosa.databinding.ActivityPptResultBinding;
import com.evronia.coiosa.eventbus.EventRefresh;
import com.evronia.coiosa.ppt.ApiAuthAlgorithm;
import com.evronia.coiosa.ppt.ApiClient;
import com.evronia.coiosa.utils.ShareFileUtils;
import com.jaeger.library.StatusBarUtil;
import com.ly.tool.constants.FunctionEnum;
import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.ext.ExtKt;
import com.ly.tool.net.AppExecutors;
import com.ly.tool.net.HttpUtils;
import com.ly.tool.net.common.ServiceApiKotlin;
import com.ly.tool.net.common.dto.AddFreeUseCountDto;
import com.ly.tool.util.CacheUtils;
import com.ly.tool.util.SpUtils;
import com.ly.tool.util.ToastUtils;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import okio.Sink;

import org.greenrobot.eventbus.EventBus;

/**
 * PPT生成结果
 */
public class PPTResultActivity extends BaseAdActivity<ActivityPptResultBinding> {

    /**
     * Replaced on each poll; onDestroy cancels its current call.
     */
    private ApiClient client;
    private Call downloadCall;
    private boolean mFlagTagOndestory;
    private String pptUrl;
    private String pptTitle;
    /**
     * Path of the last successful download, reused by share.
     */
    private String savedPath;
    /**
     * Blocks a second download while one is running.
     */
    private boolean downloading;
    /**
     * Remembers whether the save that sent the user to the settings screen was a share.
     */
    private boolean pendingShare;

    /** Saves once the settings screen granted all-files access. */
    private final ActivityResultLauncher<Intent> allFilesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The result code is ignored and access is checked again, so returning without
                // granting it does nothing.
                if (Environment.isExternalStorageManager()) download(pendingShare);
            });

    /** The screen reads the sid from BaseApplication. */
    public static void startIntent(Context context, String a, String b) {
        context.startActivity(new Intent(context, PPTResultActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot);
        StatusBarUtil.setLightMode(this);
        setTitleCenter("PPT生成");
        Glide.with(context).asGif().load(R.drawable.ppt_load_white).into(binding.ivLoad);
        binding.tvSave.setOnClickListener(v -> saveWithPermission(false));
        binding.tvShare.setOnClickListener(v -> {
            if (savedPath != null && new File(savedPath).exists()) {
                ShareFileUtils.shareFile(context, savedPath);
            } else {
                saveWithPermission(true);
            }
        });
        // Without a sid there is no job to follow, so the failure view appears and no polling
        // starts.
        if (TextUtils.isEmpty(BaseApplication.Companion.getAppSID())) {
            showFailed(null);
            return;
        }
        checkProgress(0);
    }

    @Override
    public void createObserver() {
    }

    /**
     * Every background result reaches the views through here, and each is dropped once the screen
     * is destroyed.
     */
    private void postMain(Runnable runnable) {
        runOnUiThread(() -> {
            if (!mFlagTagOndestory) runnable.run();
        });
    }

    /** 查询进度 after delayMs. */
    private void checkProgress(long delayMs) {
        // The sid is read on the main thread, before the background work starts.
        String sid = BaseApplication.Companion.getAppSID();
        AppExecutors.runNetworkIO(() -> {
            try {
                // The delay runs on the network thread; an interrupt ends the polling chain.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                return;
            }
            // Ends the chain once the screen is destroyed.
            if (mFlagTagOndestory) return;
            long timestamp = System.currentTimeMillis() / 1000;
            String appId = CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(), "");
            String signature = new ApiAuthAlgorithm().getSignature(appId,
                    CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(), ""), timestamp);
            client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
            JSONObject json = null;
            try {
                json = JSON.parseObject(client.checkProgress(appId, String.valueOf(timestamp), signature, sid));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject finalJson = json;
            postMain(() -> onProgress(finalJson));
        });
    }

    private void onProgress(JSONObject json) {
        // A null reply polls again after 2 s, with no retry limit. A non-zero code or missing data
        // fails with the service text. Otherwise pptStatus decides: done shows the result,
        // build_failed shows the error, and anything else shows progress (donePages 3 of
        // totalPages 10 reads 3/10) and polls again.
        JSONObject data = json == null ? null : json.getJSONObject("data");
        if (json == null) {
            checkProgress(2000);
        } else if (json.getIntValue("code") != 0 || data == null) {
            showFailed(json.getString("desc"));
        } else if ("done".equals(data.getString("pptStatus"))) {
            showDone(data.getString("pptUrl"), data.getIntValue("totalPages"));
        } else if ("build_failed".equals(data.getString("pptStatus"))) {
            showFailed(data.getString("errMsg"));
        } else {
            binding.tvProgress.setText("正在生成 " + data.getIntValue("donePages") + "/" + data.getIntValue("totalPages"));
            checkProgress(2000);
        }
    }

    private void showFailed(String msg) {
        // An empty message falls back to the default text, which is shown both on screen and as a
        // toast.
        msg = TextUtils.isEmpty(msg) ? "生成失败，请重试" : msg;
        binding.ivLoad.setVisibility(View.GONE);
        binding.tvProgress.setText("生成失败");
        binding.tvErrMsg.setVisibility(View.VISIBLE);
        binding.tvErrMsg.setText(msg);
        ToastUtils.showToast(context, msg);
    }

    private void showDone(String url, int totalPages) {
        pptUrl = url;
        // a document has no typed text, so the created title names it
        CreateResponse created = BaseApplication.Companion.getAppPPTResult();
        pptTitle = BaseApplication.Companion.getAppStrCreateTtyle();
        if (TextUtils.isEmpty(pptTitle) && created != null && created.getData() != null) {
            pptTitle = created.getData().getTitle();
        }
        if (TextUtils.isEmpty(pptTitle)) pptTitle = "PPT";
        binding.llLoad.setVisibility(View.GONE);
        binding.llResult.setVisibility(View.VISIBLE);
        binding.tvPptTitle.setText(pptTitle);
        binding.tvPages.setText("共" + totalPages + "页");
        // EditOutlineActivity finishes when it receives EVENTREFRESH24_FINISH.
        EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH24_FINISH));
        EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH29FINISH));
        addFreeUseCount();
    }

    /** 添加免费使用, the rule of CreationResultActivity. */
    private void addFreeUseCount() {
        String key = CacheUtils.getUserName() + FunctionEnum.PPT_FUNCTION.name();
        // Reports only while the local tally for this user and the PPT function is below the
        // configured free trials, the same rule the chat screen uses.
        if (CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) > (Integer) SpUtils.get(key, 0)) {
            AppExecutors.runNetworkIO(() -> {
                try {
                    // runBlocking lets this Java code call the suspend API on the network thread,
                    // passing the continuation by hand.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                            HttpUtils.getService(ServiceApiKotlin.class)
                                    .addFreeUseCount(new AddFreeUseCountDto(FunctionEnum.PPT_FUNCTION.name()), continuation));
                    // The tally rises only after the call returns without an exception.
                    SpUtils.put(key, (Integer) SpUtils.get(key, 0) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /** Android 11 on needs all-files access to write to the storage root. */
    private void saveWithPermission(boolean share) {
        // pptUrl is set only in showDone, so nothing can be saved before the PPT is done.
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils.showToast(context, "PPT还未生成");
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The Kotlin callback has to return Unit.INSTANCE.
            ExtKt.ensureWriteAndReadPermission(this, () -> {
                download(share);
                return Unit.INSTANCE;
            });
        } else if (Environment.isExternalStorageManager()) {
            download(share);
        } else {
            // The share choice is kept for the launcher's callback, which runs after the settings
            // screen closes.
            pendingShare = share;
            allFilesLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /** 下载保存 to AI_TOOL/ppt. */
    private void download(boolean share) {
        if (downloading) return;
        downloading = true;
        ToastUtils.showToast(context, "正在下载...");
        // Strips backslash, slash, colon, star, question mark, quote, angle brackets, pipe and
        // whitespace so the title can be used as a file name; for example "Q3 plan/2" becomes
        // "Q3plan2".
        String name = pptTitle.replaceAll("[\\\\/:*?\"<>|\\s]", "");
        // Uses at most 20 title characters, then the current milliseconds so repeated saves get
        // distinct names; an empty title leaves only the number.
        File file = new File(Environment.getExternalStorageDirectory(), "AI_TOOL/ppt/"
                + name.substring(0, Math.min(20, name.length())) + System.currentTimeMillis() + ".pptx");
        // The call object is created on the main thread, so onDestroy can cancel it even before
        // the download starts.
        downloadCall = HttpUtils.client().newCall(new Request.Builder().url(HttpUtils.mapUrl(pptUrl)).build());
        AppExecutors.runNetworkIO(() -> {
            file.getParentFile().mkdirs();
            // try-with-resources closes the response and the file sink. A non-success status is
            // raised as an IOException, so the same cleanup runs.
            try (Response response = downloadCall.execute(); Sink out = Okio.sink(file)) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                response.body().source().readAll(out);
            } catch (Exception e) {
                // The partial file is deleted and the guard is released, so the user can try
                // again.
                file.delete();
                postMain(() -> {
                    downloading = false;
                    ToastUtils.showToast(context, "保存失败：" + e.getMessage());
                });
                return;
            }
            postMain(() -> {
                downloading = false;
                // Recording the path lets the next share skip the download.
                savedPath = file.getAbsolutePath();
                ToastUtils.showToast(context, "保存成功，路径为：" + savedPath);
                if (share) ShareFileUtils.shareFile(context, savedPath);
            });
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so callbacks already queued through postMain are dropped.
        mFlagTagOndestory = true;
        if (client != null && client.call != null) client.call.cancel();
        if (downloadCall != null) downloadCall.cancel();
        super.onDestroy();
    }
}

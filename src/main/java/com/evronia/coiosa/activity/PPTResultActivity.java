package com.evronia.coiosa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * PPT生成结果
 */
public class PPTResultActivity extends BaseAdActivity<ActivityPptResultBinding> {

    private static final long POLL_INTERVAL = 2000;

    private ApiClient client;
    private Call downloadCall;
    private boolean mFlagTagOndestory = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pptUrl;
    private String pptTitle;
    private String savedPath;
    private boolean downloading = false;
    /** Whether the save waiting for all-files access goes on to share. */
    private boolean pendingShare = false;

    // Returning from the settings screen does not mean access was granted, so it is checked again.
    private final ActivityResultLauncher<Intent> allFilesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    download(pendingShare);
                }
            });

    /**
     * Both extras are kept for the callers; the screen reads the sid from BaseApplication.
     */
    public static void startIntent(Context context, String a, String b) {
        Intent intent = new Intent(context, PPTResultActivity.class);
        intent.putExtra("a", a);
        intent.putExtra("b", b);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot);
        StatusBarUtil.setLightMode(this);
        setTitleCenter("PPT生成");
        Glide.with(context).asGif().load(R.drawable.ppt_load_white).into(binding.ivLoad);
        binding.llLoad.setVisibility(View.VISIBLE);
        binding.llResult.setVisibility(View.GONE);
        binding.tvSave.setOnClickListener(v -> saveWithPermission(false));
        binding.tvShare.setOnClickListener(v -> {
            if (savedPath != null && new File(savedPath).exists()) {
                ShareFileUtils.shareFile(context, savedPath);
            } else {
                saveWithPermission(true);
            }
        });
        if (TextUtils.isEmpty(BaseApplication.Companion.getAppSID())) {
            showFailed("生成失败，请重试");
            return;
        }
        checkProgress(0);
    }

    @Override
    public void createObserver() {

    }

    /** Runs on the main thread unless the screen is gone by then. */
    private void postMain(Runnable runnable) {
        if (mFlagTagOndestory) return;
        handler.post(() -> {
            if (mFlagTagOndestory) return;
            runnable.run();
        });
    }

    private void pollLater() {
        checkProgress(POLL_INTERVAL);
    }

    /**
     * 查询进度: one request after delayMs (waited on the worker thread); the answer decides
     * whether to poll again.
     */
    private void checkProgress(long delayMs) {
        if (mFlagTagOndestory) return;
        String sid = BaseApplication.Companion.getAppSID();
        AppExecutors.runNetworkIO(() -> {
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (mFlagTagOndestory) return;
            long timestamp = System.currentTimeMillis() / 1000;
            String appId = CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(), "");
            String signature = new ApiAuthAlgorithm().getSignature(
                    appId,
                    CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(), ""),
                    timestamp);
            client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
            String result;
            try {
                result = client.checkProgress(appId, String.valueOf(timestamp), signature, sid);
            } catch (IOException e) {
                // A network hiccup only delays the next poll.
                e.printStackTrace();
                pollLater();
                return;
            }
            if (mFlagTagOndestory) return;
            JSONObject json = null;
            try {
                json = JSON.parseObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject finalJson = json;
            postMain(() -> onProgress(finalJson));
        });
    }

    private void onProgress(JSONObject json) {
        if (json == null) {
            pollLater();
            return;
        }
        JSONObject data = json.getJSONObject("data");
        if (json.getIntValue("code") != 0 || data == null) {
            String desc = json.getString("desc");
            showFailed(!TextUtils.isEmpty(desc) ? desc : "生成失败，请重试");
            return;
        }
        String status = data.getString("pptStatus");
        int totalPages = data.getIntValue("totalPages");
        int donePages = data.getIntValue("donePages");
        if ("done".equals(status)) {
            showDone(data.getString("pptUrl"), totalPages);
        } else if ("build_failed".equals(status)) {
            String errMsg = data.getString("errMsg");
            showFailed(!TextUtils.isEmpty(errMsg) ? errMsg : "生成失败，请重试");
        } else {
            binding.tvProgress.setText("正在生成 " + donePages + "/" + totalPages);
            pollLater();
        }
    }

    private void showFailed(String msg) {
        binding.ivLoad.setVisibility(View.GONE);
        binding.tvProgress.setText("生成失败");
        binding.tvErrMsg.setVisibility(View.VISIBLE);
        binding.tvErrMsg.setText(msg);
        ToastUtils.showToast(context, msg);
    }

    private void showDone(String url, int totalPages) {
        pptUrl = url;
        // The typed text names the PPT; a document has none, so the created title does.
        pptTitle = BaseApplication.Companion.getAppStrCreateTtyle();
        if (TextUtils.isEmpty(pptTitle) && BaseApplication.Companion.getAppPPTResult() != null
                && BaseApplication.Companion.getAppPPTResult().getData() != null) {
            pptTitle = BaseApplication.Companion.getAppPPTResult().getData().getTitle();
        }
        if (TextUtils.isEmpty(pptTitle)) pptTitle = "PPT";
        binding.llLoad.setVisibility(View.GONE);
        binding.llResult.setVisibility(View.VISIBLE);
        binding.tvPptTitle.setText(pptTitle);
        binding.tvPages.setText("共" + totalPages + "页");
        // The template and input screens close, so going back leads home.
        EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH24_FINISH));
        EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH29FINISH));
        addFreeUseCount();
    }

    /**
     * 添加免费使用: the same rule as CreationResultActivity, for the PPT function.
     */
    private void addFreeUseCount() {
        int freeTrials = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
        String key = CacheUtils.getUserName() + FunctionEnum.PPT_FUNCTION.name();
        int freeNum = readCount(key);
        if (freeTrials > 0 && freeTrials > freeNum) {
            AppExecutors.runNetworkIO(() -> {
                try {
                    // The service call is a suspend function; this worker thread waits for it.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                            HttpUtils.getService(ServiceApiKotlin.class)
                                    .addFreeUseCount(new AddFreeUseCountDto(FunctionEnum.PPT_FUNCTION.name()), continuation));
                    SpUtils.put(key, readCount(key) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private static int readCount(String key) {
        Object value = SpUtils.get(key, 0);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * From Android 11 on, writing to the storage root needs all-files access from the settings
     * screen; earlier versions ask for the runtime read/write permissions.
     */
    private void saveWithPermission(boolean share) {
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils.showToast(context, "PPT还未生成");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                pendingShare = share;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                allFilesLauncher.launch(intent);
            } else {
                download(share);
            }
        } else {
            ExtKt.ensureWriteAndReadPermission(this, () -> {
                download(share);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * 下载保存 to AI_TOOL/ppt on storage, then shares the file when asked.
     */
    private void download(boolean share) {
        if (downloading) return;
        downloading = true;
        ToastUtils.showToast(context, "正在下载...");
        // The millisecond suffix gives each save its own file; the title is cut to a safe name.
        String name = pptTitle.replaceAll("[\\\\/:*?\"<>|\\s]", "");
        if (name.length() > 20) name = name.substring(0, 20);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AI_TOOL/ppt",
                name + System.currentTimeMillis() + ".pptx");
        // The file address goes through the one service setting like every other address.
        String url = HttpUtils.mapUrl(pptUrl);
        AppExecutors.runNetworkIO(() -> {
            String error = null;
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                downloadCall = HttpUtils.client().newCall(new Request.Builder().url(url).build());
                try (Response response = downloadCall.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                error = e.getMessage() == null ? "" : e.getMessage();
            }
            String finalError = error;
            postMain(() -> {
                downloading = false;
                if (finalError != null) {
                    ToastUtils.showToast(context, "保存失败：" + finalError);
                    return;
                }
                savedPath = file.getAbsolutePath();
                ToastUtils.showToast(context, "保存成功，路径为：" + savedPath);
                if (share) ShareFileUtils.shareFile(context, savedPath);
            });
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the polling (the worker checks the flag after its wait) and the running requests.
        mFlagTagOndestory = true;
        handler.removeCallbacksAndMessages(null);
        if (client != null && client.call != null) {
            client.call.cancel();
        }
        if (downloadCall != null) {
            downloadCall.cancel();
        }
        super.onDestroy();
    }
}

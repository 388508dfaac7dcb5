package com.evronia.coiosa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evronia.coiosa.R;
import com.evronia.coiosa.adapter.AdapterCreateStyle;
import com.evronia.coiosa.base.BaseAdActivity;
import com.evronia.coiosa.base.BaseApplication;
import com.evronia.coiosa.bean.CreateResponse;
import com.evronia.coiosa.databinding.ActivityEditOutlineBinding;
import com.evronia.coiosa.eventbus.EventRefresh;
import com.evronia.coiosa.interfaces.ICallBackBaseClick2;
import com.evronia.coiosa.ppt.ApiAuthAlgorithm;
import com.evronia.coiosa.ppt.ApiClient;
import com.jaeger.library.StatusBarUtil;
import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.dialog.DialogTextViewBuilder;
import com.ly.tool.net.AppExecutors;
import com.ly.tool.net.common.vo.OutlineVo;
import com.ly.tool.util.CacheUtils;
import com.ly.tool.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑大纲
 */
public class EditOutlineActivity extends BaseAdActivity<ActivityEditOutlineBinding> {

    private static final String NEW_CHAPTER = "新章节";
    private static final String NEW_CONTENT = "新内容";

    private ApiClient client;
    private boolean mFlagTagOndestory = false;
    /** The outline as the service built it, edited in place by the menus. */
    private OutlineVo outline;
    private String sid;
    private final List<OutlineVo.Chapter> chapters = new ArrayList<>();
    private AdapterCreateStyle adapter;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, EditOutlineActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot);
        StatusBarUtil.setLightMode(this);
        setTitleCenter("编辑大纲");
        Glide.with(context).asGif().load(R.drawable.ppt_load_white).into(binding.ivLoad);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The outer adapter builds the inner lists on every bind, so a full refresh after an edit
        // also renews the chapter positions the inner menus report.
        adapter = new AdapterCreateStyle(context, chapters, getLayoutInflater());
        adapter.setOnItemClickListener(new ICallBackBaseClick2() {
            @Override
            public void clickPosition(int position, int parentPosition, int tag) {
                applyEdit(position, parentPosition, tag);
            }

            @Override
            public void click(int tag) {
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.tvChangeTheme.setOnClickListener(v -> ThemeSelectActivity.startIntent(context, 1));
        binding.tvCreatePpt.setOnClickListener(v -> createPpt());
        buildOutline();
    }

    @Override
    public void createObserver() {

    }

    private void showLoadDialog(String text) {
        binding.tvLoad.setText(text);
        binding.llLoad.setVisibility(View.VISIBLE);
    }

    private void hideLoadDialog() {
        binding.llLoad.setVisibility(View.GONE);
    }

    /** Runs on the main thread unless the screen is gone by then. */
    private void postMain(Runnable runnable) {
        if (mFlagTagOndestory) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mFlagTagOndestory) return;
            runnable.run();
        });
    }

    private String appId() {
        return CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(), "");
    }

    private String signature(long timestamp) {
        return new ApiAuthAlgorithm().getSignature(
                appId(),
                CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(), ""),
                timestamp);
    }

    /** The service's desc when it has one, else the generic message. */
    private static String failText(String desc) {
        return !TextUtils.isEmpty(desc) ? desc : "生成失败，请重试";
    }

    /**
     * 生成大纲: from the document in document mode, else from the stored text.
     */
    private void buildOutline() {
        showLoadDialog("正在生成大纲中...");
        AppExecutors.runNetworkIO(() -> {
            // The signature and the request use the same seconds value.
            long timestamp = System.currentTimeMillis() / 1000;
            String timestamp1 = String.valueOf(timestamp);
            String signature = signature(timestamp);
            client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
            String result;
            try {
                if (BaseApplication.Companion.getMFlagCreatePPTDoc()) {
                    result = client.createOutlineByDoc(appId(), timestamp1, signature,
                            BaseApplication.Companion.getMFileCreatePPTDoc(), "");
                } else {
                    result = client.createOutline(appId(), timestamp1, signature,
                            BaseApplication.Companion.getAppStrCreateTtyle());
                }
            } catch (IOException e) {
                e.printStackTrace();
                postMain(() -> {
                    ToastUtils.showToast(context, "异常：" + (e.getMessage() == null ? "" : e.getMessage()));
                    hideLoadDialog();
                });
                return;
            }
            if (mFlagTagOndestory) return;
            String desc = null;
            OutlineVo parsed = null;
            String parsedSid = null;
            try {
                JSONObject json = JSON.parseObject(result);
                if (json != null) {
                    desc = json.getString("desc");
                    JSONObject data = json.getJSONObject("data");
                    if (json.getIntValue("code") == 0 && data != null) {
                        parsedSid = data.getString("sid");
                        // The outline may come as an object or as a JSON string.
                        Object raw = data.get("outline");
                        String outlineJson = raw instanceof String ? (String) raw : JSON.toJSONString(raw);
                        if (raw != null) parsed = new Gson().fromJson(outlineJson, OutlineVo.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            OutlineVo finalOutline = parsed;
            String finalSid = parsedSid;
            String finalDesc = desc;
            postMain(() -> {
                hideLoadDialog();
                if (finalOutline == null) {
                    ToastUtils.showToast(context, failText(finalDesc));
                    return;
                }
                sid = finalSid;
                showOutline(finalOutline);
            });
        });
    }

    private void showOutline(OutlineVo vo) {
        outline = vo;
        if (outline.chapters == null) outline.chapters = new ArrayList<>();
        // Every chapter gets a list, so the inner adapter and the edits never meet null.
        for (OutlineVo.Chapter chapter : outline.chapters) {
            if (chapter.chapterContents == null) chapter.chapterContents = new ArrayList<>();
        }
        binding.etTitle.setText(outline.title);
        binding.etSubTitle.setText(outline.subTitle);
        refresh();
    }

    /** The adapter shows the outline's own chapter objects. */
    private void refresh() {
        chapters.clear();
        if (outline != null) chapters.addAll(outline.chapters);
        adapter.notifyDataSetChanged();
    }

    private static OutlineVo.Chapter newChapter(String title) {
        OutlineVo.Chapter chapter = new OutlineVo.Chapter();
        chapter.chapterTitle = title;
        chapter.chapterContents = new ArrayList<>();
        return chapter;
    }

    /**
     * Applies one menu entry. Sub-item menu (pop_layout2): position = sub-item, parentPosition =
     * chapter. Chapter menu (ComUtils.showPop): position = chapter, parentPosition = -1.
     */
    private void applyEdit(int position, int parentPosition, int tag) {
        if (outline == null) return;
        List<OutlineVo.Chapter> list = outline.chapters;
        if (parentPosition >= 0) {
            if (parentPosition >= list.size()) return;
            List<OutlineVo.Chapter> contents = list.get(parentPosition).chapterContents;
            if (position < 0 || position >= contents.size()) return;
            switch (tag) {
                case 5: // 编辑
                    editText("编辑内容", contents.get(position));
                    return;
                case 6: // 删除
                    contents.remove(position);
                    break;
                case 11: // 添加章节: a new chapter after this sub-item's chapter
                    list.add(parentPosition + 1, newChapter(NEW_CHAPTER));
                    break;
                case 7: // 上移
                    if (position == 0) {
                        ToastUtils.showToast(context, "已经是第一个了");
                        return;
                    }
                    Collections.swap(contents, position, position - 1);
                    break;
                case 8: // 下移
                    if (position == contents.size() - 1) {
                        ToastUtils.showToast(context, "已经是最后一个了");
                        return;
                    }
                    Collections.swap(contents, position, position + 1);
                    break;
                case 31: // 在下方添加内容
                    contents.add(position + 1, newChapter(NEW_CONTENT));
                    break;
                case 32: // 在上方添加内容
                    contents.add(position, newChapter(NEW_CONTENT));
                    break;
                default:
                    return;
            }
        } else {
            if (position < 0 || position >= list.size()) return;
            switch (tag) {
                case 21: // 编辑章节标题
                    editText("编辑章节", list.get(position));
                    return;
                case 22: // 在下方添加章节
                    list.add(position + 1, newChapter(NEW_CHAPTER));
                    break;
                case 23: // 删除章节; one chapter always stays
                    if (list.size() <= 1) {
                        ToastUtils.showToast(context, "至少保留一个章节");
                        return;
                    }
                    list.remove(position);
                    break;
                case 24: // 添加内容 at the end of the chapter
                    list.get(position).chapterContents.add(newChapter(NEW_CONTENT));
                    break;
                default:
                    return;
            }
        }
        refresh();
    }

    /** Edits the title of a chapter or sub-item in a dialog; an empty text is refused. */
    private void editText(String title, OutlineVo.Chapter item) {
        EditText editText = new EditText(context);
        editText.setText(item.chapterTitle);
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(context, "内容不能为空");
                        return;
                    }
                    item.chapterTitle = text;
                    refresh();
                })
                .show();
    }

    /**
     * 生成PPT from the edited outline with the stored template.
     */
    private void createPpt() {
        if (outline == null) {
            ToastUtils.showToast(context, "大纲为空，请重试");
            buildOutline();
            return;
        }
        String title = binding.etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请输入标题");
            return;
        }
        outline.title = title;
        outline.subTitle = binding.etSubTitle.getText().toString().trim();
        String outlineJson = new Gson().toJson(outline);
        showLoadDialog("正在生成PPT中...");
        AppExecutors.runNetworkIO(() -> {
            long timestamp = System.currentTimeMillis() / 1000;
            String signature = signature(timestamp);
            client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
            String result;
            try {
                result = client.createPptByOutline(appId(), String.valueOf(timestamp), signature,
                        BaseApplication.Companion.getAppStrCreateTtyle(), outlineJson,
                        BaseApplication.Companion.getAppTheme());
            } catch (IOException e) {
                e.printStackTrace();
                postMain(() -> {
                    ToastUtils.showToast(context, "异常：" + (e.getMessage() == null ? "" : e.getMessage()));
                    hideLoadDialog();
                });
                return;
            }
            if (mFlagTagOndestory) return;
            CreateResponse response = null;
            try {
                response = JSON.parseObject(result, CreateResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CreateResponse finalResponse = response;
            postMain(() -> {
                hideLoadDialog();
                if (finalResponse == null || finalResponse.getCode() != 0 || finalResponse.getData() == null) {
                    ToastUtils.showToast(context, failText(finalResponse == null ? null : finalResponse.getDesc()));
                    return;
                }
                BaseApplication.Companion.setAppPPTResult(finalResponse);
                BaseApplication.Companion.setAppSID(finalResponse.getData().getSid());
                // A document has no typed text, so the outline's title names the result.
                if (BaseApplication.Companion.getMFlagCreatePPTDoc()) {
                    BaseApplication.Companion.setAppStrCreateTtyle(title);
                }
                PPTResultActivity.startIntent(context, "", "");
            });
        });
    }

    @Override
    protected void onDestroy() {
        // Only the call held in client is cancelled, which is the one created last.
        if (client != null && client.call != null) {
            client.call.cancel();
        }
        super.onDestroy();
        mFlagTagOndestory = true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setTitleReturnClick() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // A visible load overlay means a request is running, so leaving needs confirmation.
        if (binding.llLoad.getVisibility() == View.VISIBLE) {
            new DialogTextViewBuilder.Builder(context, "提示", binding.tvLoad.getText() + "还未完成此次操作，是否退出？", "退出").twoButton("取消").listener(new DialogTextViewBuilder.ListenerRealize() {
                @Override
                public void oneClick() {
                    super.oneClick();
                    mFlagTagOndestory = true;
                    finish();
                }
            }).build(false);
        } else {
            mFlagTagOndestory = true;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(EventRefresh type) {
        // The result screen posts this once the PPT is done.
        if (type.path == EventRefresh.EVENTREFRESH24_FINISH) {
            finish();
        }
    }
}

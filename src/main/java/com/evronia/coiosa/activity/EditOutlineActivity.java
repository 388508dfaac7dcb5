/*
 * Asks the PPT service for an outline, lets the user edit it, then asks for a PPT built from the
 * edited outline. buildOutline and createPpt both go through request, which signs each call on a
 * network thread and passes the text reply back to the main thread. The parsed OutlineVo is the
 * single shared state. The chapter adapter draws its chapters, and clickPosition and editText
 * change it before telling the adapter. On success createPpt stores the result and sid in
 * BaseApplication and opens PPTResultActivity, whose finish event later closes this screen through
 * events.
 */
package com.evronia.coiosa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑大纲
 */
public class EditOutlineActivity extends BaseAdActivity<ActivityEditOutlineBinding> implements ICallBackBaseClick2 {

    /**
     * Replaced on every request; onDestroy cancels the call of the latest one.
     */
    private ApiClient client;
    /**
     * Set on destroy or exit, so replies that arrive later are dropped.
     */
    private boolean mFlagTagOndestory;
    /** The outline as the service built it, edited in place by the menus. */
    private OutlineVo outline;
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
        binding.tvChangeTheme.setOnClickListener(v -> ThemeSelectActivity.startIntent(context, 1));
        binding.tvCreatePpt.setOnClickListener(v -> createPpt());
        buildOutline();
    }

    @Override
    public void createObserver() {
    }

    /**
     * Lets each caller choose which client method runs with the freshly signed credentials.
     */
    interface Call {
        String run(String appId, String ts, String signature) throws IOException;
    }

    /** One signed PPT-service call behind the load overlay; done reads its answer on the main thread. */
    private void request(String loading, Call call, Consumer<String> done) {
        binding.tvLoad.setText(loading);
        binding.llLoad.setVisibility(View.VISIBLE);
        AppExecutors.runNetworkIO(() -> {
            // The signature covers the app id, the secret and this timestamp in seconds, and it is
            // rebuilt for every call.
            long timestamp = System.currentTimeMillis() / 1000;
            String appId = CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(), "");
            String signature = new ApiAuthAlgorithm().getSignature(appId,
                    CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(), ""), timestamp);
            // Assigned before call.run, because the lambdas in buildOutline and createPpt call
            // through this field.
            client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
            Object answer;
            try {
                answer = call.run(appId, String.valueOf(timestamp), signature);
            } catch (IOException e) {
                // The IOException travels to the main thread as the answer, which is why answer is
                // typed as Object.
                answer = e;
            }
            Object finalAnswer = answer;
            runOnUiThread(() -> {
                // A reply that arrives after destroy is ignored and leaves the views untouched.
                if (mFlagTagOndestory) return;
                binding.llLoad.setVisibility(View.GONE);
                if (finalAnswer instanceof IOException) {
                    String msg = ((IOException) finalAnswer).getMessage();
                    ToastUtils.showToast(context, "异常：" + (msg == null ? "" : msg));
                    return;
                }
                // If done throws a runtime exception on a malformed reply, such as a parse
                // failure, the generic failure text is shown and the app does not crash.
                try {
                    done.accept((String) finalAnswer);
                } catch (RuntimeException e) {
                    ToastUtils.showToast(context, failText(null));
                }
            });
        });
    }

    private static String failText(String desc) {
        return !TextUtils.isEmpty(desc) ? desc : "生成失败，请重试";
    }

    /** 生成大纲: from the document in document mode, else from the stored text. */
    private void buildOutline() {
        request("正在生成大纲中...", (appId, ts, signature) -> BaseApplication.Companion.getMFlagCreatePPTDoc()
                ? client.createOutlineByDoc(appId, ts, signature, BaseApplication.Companion.getMFileCreatePPTDoc(), "")
                : client.createOutline(appId, ts, signature, BaseApplication.Companion.getAppStrCreateTtyle()), result -> {
            // A reply counts only with code 0 and an outline under data. Otherwise the service's
            // desc, or the default text, is shown and outline keeps its previous value.
            JSONObject json = JSON.parseObject(result);
            JSONObject data = json.getJSONObject("data");
            Object raw = json.getIntValue("code") == 0 && data != null ? data.get("outline") : null;
            if (raw == null) {
                ToastUtils.showToast(context, failText(json.getString("desc")));
                return;
            }
            // The outline may arrive as a JSON string or as an object. An object is written back
            // to text, so Gson reads both forms into OutlineVo.
            outline = new Gson().fromJson(raw instanceof String ? (String) raw : JSON.toJSONString(raw), OutlineVo.class);
            // Null lists are replaced by empty ones, so the menus can add to them and index them.
            if (outline.chapters == null) outline.chapters = new ArrayList<>();
            for (OutlineVo.Chapter chapter : outline.chapters) {
                if (chapter.chapterContents == null) chapter.chapterContents = new ArrayList<>();
            }
            binding.etTitle.setText(outline.title);
            binding.etSubTitle.setText(outline.subTitle);
            adapter = new AdapterCreateStyle(context, outline.chapters, getLayoutInflater());
            adapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(adapter);
        });
    }

    private static OutlineVo.Chapter newChapter(String title) {
        OutlineVo.Chapter chapter = new OutlineVo.Chapter();
        chapter.chapterTitle = title;
        chapter.chapterContents = new ArrayList<>();
        return chapter;
    }

    /** One menu entry: the chapter menu's (parentPosition -1) or, negated, a sub-item menu's tag. */
    @Override
    public void clickPosition(int position, int parentPosition, int tag) {
        if (outline == null) return;
        List<OutlineVo.Chapter> list = outline.chapters;
        // A sub-item menu works on the contents of chapter parentPosition; the chapter menu works
        // on the chapter list itself.
        List<OutlineVo.Chapter> items = parentPosition >= 0 && parentPosition < list.size()
                ? list.get(parentPosition).chapterContents : list;
        // Positions outside the current lists, for example from a click on a stale row, are
        // ignored.
        if (position < 0 || position >= items.size() || parentPosition >= list.size()) return;
        // Negating sub-item tags keeps the two menus' codes apart. Tag 6 from a sub-item menu
        // becomes -6, while chapter-menu tags 21 to 24 stay positive.
        switch (parentPosition < 0 ? tag : -tag) {
            case -5: // 编辑
            case 21: // 编辑章节标题
                editText(tag == 5 ? "编辑内容" : "编辑章节", items.get(position));
                return;
            case 23: // 删除章节
                // The last chapter cannot be removed. With more than one, the case continues into
                // the shared remove below.
                if (list.size() <= 1) {
                    ToastUtils.showToast(context, "至少保留一个章节");
                    return;
                }
                // falls through
            case -6: // 删除
                items.remove(position);
                break;
            case -11: // 添加章节
            case 22: // 在下方添加章节
                // From a sub-item menu the new chapter goes after the parent chapter; from the
                // chapter menu it goes after the clicked one. For example, parentPosition 2 with
                // tag 11 inserts at index 3.
                list.add((tag == 11 ? parentPosition : position) + 1, newChapter("新章节"));
                break;
            case -7: // 上移
            case -8: // 下移
                // Up swaps with the previous entry, down with the next. Position 0 moving up gives
                // -1, which is refused with a message.
                int to = tag == 7 ? position - 1 : position + 1;
                if (to < 0 || to >= items.size()) {
                    ToastUtils.showToast(context, tag == 7 ? "已经是第一个了" : "已经是最后一个了");
                    return;
                }
                Collections.swap(items, position, to);
                break;
            case -31: // 在下方添加内容
            case -32: // 在上方添加内容
                // Below inserts at position + 1; above inserts at position, pushing the clicked
                // item down.
                items.add(tag == 31 ? position + 1 : position, newChapter("新内容"));
                break;
            case 24: // 添加内容
                // Appends a new content item at the end of the clicked chapter's contents.
                items.get(position).chapterContents.add(newChapter("新内容"));
                break;
            default:
                return;
        }
        // Any change redraws the whole list, since several rows may have moved.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void click(int tag) {
    }

    /** Renames a chapter or sub-item; an empty text is refused. */
    private void editText(String title, OutlineVo.Chapter item) {
        // The dialog edits the same item object taken from the outline, so a confirmed text
        // changes the outline directly.
        EditText editText = new EditText(context);
        editText.setText(item.chapterTitle);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    // An empty text leaves the old title in place.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(context, "内容不能为空");
                        return;
                    }
                    item.chapterTitle = text;
                    adapter.notifyDataSetChanged();
                })
                .show();
    }

    /** 生成PPT from the edited outline with the stored template. */
    private void createPpt() {
        // With no outline there is nothing to send, so the outline request starts again.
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
        // The title and subtitle fields are written into the outline only now, just before it is
        // serialized.
        outline.title = title;
        outline.subTitle = binding.etSubTitle.getText().toString().trim();
        // Serialized on the main thread before the request starts, so the network thread sends
        // this snapshot.
        String outlineJson = new Gson().toJson(outline);
        request("正在生成PPT中...", (appId, ts, signature) -> client.createPptByOutline(appId, ts, signature,
                BaseApplication.Companion.getAppStrCreateTtyle(), outlineJson, BaseApplication.Companion.getAppTheme()), result -> {
            CreateResponse response = JSON.parseObject(result, CreateResponse.class);
            if (response.getCode() != 0 || response.getData() == null) {
                ToastUtils.showToast(context, failText(response.getDesc()));
                return;
            }
            BaseApplication.Companion.setAppPPTResult(response);
            // PPTResultActivity reads this sid from BaseApplication to poll progress.
            BaseApplication.Companion.setAppSID(response.getData().getSid());
            if (BaseApplication.Companion.getMFlagCreatePPTDoc()) {
                // In document mode there is no typed text, so the title takes its place;
                // PPTResultActivity later uses it to name the result and its file.
                BaseApplication.Companion.setAppStrCreateTtyle(title);
            }
            PPTResultActivity.startIntent(context, "", "");
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the latest in-flight service call. The flag then stops any queued reply from
        // touching the views.
        if (client != null && client.call != null) client.call.cancel();
        super.onDestroy();
        mFlagTagOndestory = true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setTitleReturnClick() {
        // The title's back button takes the same exit path as the system back key.
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // While a request is running, leaving asks for confirmation first; the prompt starts with
        // the current loading text.
        if (binding.llLoad.getVisibility() == View.VISIBLE) {
            new DialogTextViewBuilder.Builder(context, "提示", binding.tvLoad.getText() + "还未完成此次操作，是否退出？", "退出").twoButton("取消").listener(new DialogTextViewBuilder.ListenerRealize() {
                @Override
                public void oneClick() {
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
        // PPTResultActivity posts this once the PPT is done, which closes this editor behind it.
        if (type.path == EventRefresh.EVENTREFRESH24_FINISH) {
            finish();
        }
    }
}

/*
 * Builds one Room database for the app on first use and seeds the writing entries when the
 * database file is created. BaseApplication.onCreate calls init to store the context, and
 * getInstance later builds the database from it, so init must run before the first getInstance.
 * Both methods are synchronized on the class, so neither runs while the other is halfway through.
 */
package com.evronia.coiosa.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds the app's Room database (main-thread queries allowed: the screens query on it).
 */
public class DatabaseSingle {

    /** The writing entries: title, drawable name, introduction; the AI dialogue entry last. */
    private static final String[][] CREATIONS = {
            {"工作总结", "ic_w_summary", "梳理工作成果与不足，生成条理清晰的总结"},
            {"周报", "ic_w_weekly", "汇总本周进展、问题与下周计划"},
            {"演讲稿", "ic_w_speech", "按主题与场合写出有感染力的演讲稿"},
            {"活动策划", "ic_w_event", "给出活动目标、流程、分工与预算方案"},
            {"读书笔记", "ic_w_reading", "提炼书中要点，写下感悟与收获"},
            {"求职信", "ic_w_letter", "突出经历与优势，写一封得体的求职信"},
            {"产品文案", "ic_w_product", "讲清产品卖点，写出吸引人的介绍"},
            {"朋友圈文案", "ic_w_moments", "轻松有趣的朋友圈配文"},
            {"邮件", "ic_w_email", "写一封措辞得体、重点清楚的邮件"},
            {"会议纪要", "ic_w_minutes", "整理议题、结论与待办事项"},
            {"论文大纲", "ic_w_thesis", "按题目列出论文的章节与要点"},
            {"广告语", "ic_w_slogan", "简短好记、朗朗上口的广告语"},
            {"祝福语", "ic_w_blessing", "为节日、生日等场合送上祝福"},
            {"故事", "ic_w_story", "按设定写一个完整生动的小故事"},
            {"诗歌", "ic_w_poem", "按主题写一首现代诗或古体诗"},
            {"Ai对话", "ic_w_chat", "与AI自由对话，有问必答"},
    };

    private static DatabaseSingle instance;
    private static Context appContext;

    public final AppDatabase db;

    private DatabaseSingle(Context context) {
        db = Room.databaseBuilder(context, AppDatabase.class, "coiosa.db")
                .allowMainThreadQueries()
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase database) {
                        // Room calls onCreate only when the database file is first made, so edits
                        // to CREATIONS reach new installs only. Each row binds its three strings
                        // to the placeholders in order, and messageContent stays NULL. Ids run
                        // from 1 to 16 in array order, the order CreationListInfoDao.getAll
                        // returns.
                        for (String[] c : CREATIONS) {
                            database.execSQL("INSERT INTO creation_list_info (title, image, introduction, history, "
                                    + "historyTime) VALUES (?, ?, ?, 0, 0)", c);
                        }
                    }
                })
                .build();
    }

    /** Called by BaseApplication.onCreate; a new application (as in tests) closes the old database. */
    public static synchronized void init(Context context) {
        // Contexts compare by reference, so calling init again with the same context keeps the
        // open database.
        if (appContext != context && instance != null) {
            instance.db.close();
            instance = null;
        }
        appContext = context;
    }

    public static synchronized DatabaseSingle getInstance() {
        if (instance == null) {
            instance = new DatabaseSingle(appContext);
        }
        return instance;
    }
}

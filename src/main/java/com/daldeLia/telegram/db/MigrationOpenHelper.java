/*
 * Database open helper whose upgrade keeps existing rows instead of only rebuilding the schema. On
 * a version change it hands the listed DAO tables to MigrationHelper together with a listener that
 * drops and recreates every table through TelegramDaoMaster.
 */
package com.daldeLia.telegram.db;

import android.content.Context;

import app.db.TelegramDaoMaster;

import com.greendao.gen.BaseUserBeanDao;
import com.greendao.gen.ChatRelationTableDao;
import com.greendao.gen.CollectionMsgBeanDao;
import com.greendao.gen.GroupDetailsBeanDao;
import com.greendao.gen.GroupUserTableDao;
import com.greendao.gen.MsgBeanDao;
import com.greendao.gen.RecentChatListTableDao;
import com.greendao.gen.UserTableDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MigrationOpenHelper extends TelegramDaoMaster.DevOpenHelper {
    public MigrationOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * oldVersion and newVersion are not inspected, so the same migration runs for any upgrade
     * step. Only rows of the eight DAO classes listed after the listener are carried across the
     * drop and recreate.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //升级数据库时迁移以下各表的数据
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            //重建所有表
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                TelegramDaoMaster.createAllTables(db, ifNotExists);
            }

            //删除所有表
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                TelegramDaoMaster.dropAllTables(db, ifExists);
            }
        }, MsgBeanDao.class, GroupDetailsBeanDao.class, GroupUserTableDao.class, ChatRelationTableDao.class,
                CollectionMsgBeanDao.class, RecentChatListTableDao.class, UserTableDao.class, BaseUserBeanDao.class);

    }
}

/*
 * Declares the greenDAO schema for eleven entity DAOs at schema version 4. The constructor
 * registers each DAO class so the base class builds one DaoConfig template per table. newSession
 * hands those templates to TelegramDaoSession, which copies them. createAllTables and
 * dropAllTables run each DAO's table DDL against a given database in one fixed order, and
 * SchemaOpenHelper calls createAllTables when Android first creates the file. A DAO added to the
 * schema must appear in the constructor, in both static methods and in TelegramDaoSession, or the
 * session finds no config for it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.greendao.gen.BaseUserBeanDao;
import com.greendao.gen.ChatRelationTableDao;
import com.greendao.gen.CollectionMsgBeanDao;
import com.greendao.gen.GroupDetailsBeanDao;
import com.greendao.gen.GroupMemberTableDao;
import com.greendao.gen.GroupUserTableDao;
import com.greendao.gen.MsgBeanDao;
import com.greendao.gen.RecentChatListTableDao;
import com.greendao.gen.UserFriendTableDao;
import com.greendao.gen.UserInfoEntityDao;
import com.greendao.gen.UserTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TelegramDaoMaster extends AbstractDaoMaster {
   /**
    * Passed to both the base class and the open helper; SQLite compares it with the version stored
    * in the file to choose between create and upgrade.
    */
   public static final int SCHEMA_VERSION = 4;

   public TelegramDaoMaster(SQLiteDatabase db) {
      // Wraps the Android database in greenDAO's Database interface so both constructors share the
      // registrations below.
      this(new StandardDatabase(db));
   }

   public TelegramDaoMaster(Database db) {
      super(db, SCHEMA_VERSION);
      // Each registration reads that DAO class's table metadata into daoConfigMap; the session
      // later looks configs up by these exact class keys.
      this.registerDaoClass(ChatRelationTableDao.class);
      this.registerDaoClass(CollectionMsgBeanDao.class);
      this.registerDaoClass(GroupDetailsBeanDao.class);
      this.registerDaoClass(GroupMemberTableDao.class);
      this.registerDaoClass(GroupUserTableDao.class);
      this.registerDaoClass(RecentChatListTableDao.class);
      this.registerDaoClass(UserFriendTableDao.class);
      this.registerDaoClass(UserInfoEntityDao.class);
      this.registerDaoClass(UserTableDao.class);
      this.registerDaoClass(MsgBeanDao.class);
      this.registerDaoClass(BaseUserBeanDao.class);
   }

   /**
    * With ifNotExists true, a database that already has some tables only gains the missing ones;
    * with false, an existing table makes its statement fail.
    */
   public static void createAllTables(Database db, boolean ifNotExists) {
      ChatRelationTableDao.createTable(db, ifNotExists);
      CollectionMsgBeanDao.createTable(db, ifNotExists);
      GroupDetailsBeanDao.createTable(db, ifNotExists);
      GroupMemberTableDao.createTable(db, ifNotExists);
      GroupUserTableDao.createTable(db, ifNotExists);
      RecentChatListTableDao.createTable(db, ifNotExists);
      UserFriendTableDao.createTable(db, ifNotExists);
      UserInfoEntityDao.createTable(db, ifNotExists);
      UserTableDao.createTable(db, ifNotExists);
      MsgBeanDao.createTable(db, ifNotExists);
      BaseUserBeanDao.createTable(db, ifNotExists);
   }

   /**
    * Removes each schema table together with its rows; with ifExists false, a table that is
    * already gone makes the call fail.
    */
   public static void dropAllTables(Database db, boolean ifExists) {
      ChatRelationTableDao.dropTable(db, ifExists);
      CollectionMsgBeanDao.dropTable(db, ifExists);
      GroupDetailsBeanDao.dropTable(db, ifExists);
      GroupMemberTableDao.dropTable(db, ifExists);
      GroupUserTableDao.dropTable(db, ifExists);
      RecentChatListTableDao.dropTable(db, ifExists);
      UserFriendTableDao.dropTable(db, ifExists);
      UserInfoEntityDao.dropTable(db, ifExists);
      UserTableDao.dropTable(db, ifExists);
      MsgBeanDao.dropTable(db, ifExists);
      BaseUserBeanDao.dropTable(db, ifExists);
   }

   @Override
   public TelegramDaoSession newSession() {
      // Session scope caches loaded entities per session, so loading the same key twice in one
      // session gives back the same object.
      return new TelegramDaoSession(db, IdentityScopeType.Session, daoConfigMap);
   }

   @Override
   public TelegramDaoSession newSession(IdentityScopeType type) {
      return new TelegramDaoSession(db, type, daoConfigMap);
   }

   /**
    * Adds nothing to SchemaOpenHelper; it is the concrete class to create, since SchemaOpenHelper
    * is abstract.
    */
   public static class DevOpenHelper extends SchemaOpenHelper {
      public DevOpenHelper(Context context, String name) {
         super(context, name);
      }
   }

   public abstract static class SchemaOpenHelper extends DatabaseOpenHelper {
      public SchemaOpenHelper(Context context, String name) {
         // Opens or creates the named database file at SCHEMA_VERSION.
         super(context, name, SCHEMA_VERSION);
      }

      @Override
      public void onCreate(Database db) {
         // The 4 in this message is literal text and is not read from SCHEMA_VERSION.
         Log.i("greenDAO", "Creating tables for schema version 4");
         // onCreate runs only for a new, empty database, so a plain CREATE TABLE (ifNotExists
         // false) cannot meet an existing table here.
         TelegramDaoMaster.createAllTables(db, false);
      }
   }
}

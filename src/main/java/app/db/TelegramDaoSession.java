/*
 * Builds one DAO per table for a single unit of work over a shared database. For each table the
 * constructor copies the DaoConfig template from the master's map, gives the copy its own identity
 * scope of the requested type, creates the DAO on that copy and registers it under its entity
 * class. Because the configs are copied, entity caches belong to this session and are not shared
 * with other sessions from the same master. The map must hold a config for every DAO class used
 * here, and TelegramDaoMaster's constructor registers these eleven. Callers reach DAOs through the
 * getters or directly through the public fields.
 */
package app.db;

import com.daldeLia.telegram.db.ChatRelationTable;
import com.daldeLia.telegram.db.CollectionMsgBean;
import com.daldeLia.telegram.db.GroupDetailsBean;
import com.daldeLia.telegram.db.GroupMemberTable;
import com.daldeLia.telegram.db.GroupUserTable;
import com.daldeLia.telegram.db.RecentChatListTable;
import com.daldeLia.telegram.db.UserFriendTable;
import com.daldeLia.telegram.db.UserInfoEntity;
import com.daldeLia.telegram.db.UserTable;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.entity.user.BaseUserBean;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TelegramDaoSession extends AbstractDaoSession {
   /**
    * Each DAO field is paired with the config it was built on; that config carries this session's
    * identity scope, and neither field changes after the constructor ends.
    */
   public final BaseUserBeanDao baseUserBeanDao;
   public final DaoConfig baseUserBeanDaoConfig;
   public final ChatRelationTableDao chatRelationTableDao;
   public final DaoConfig chatRelationTableDaoConfig;
   public final CollectionMsgBeanDao collectionMsgBeanDao;
   public final DaoConfig collectionMsgBeanDaoConfig;
   public final GroupDetailsBeanDao groupDetailsBeanDao;
   public final DaoConfig groupDetailsBeanDaoConfig;
   public final GroupMemberTableDao groupMemberTableDao;
   public final DaoConfig groupMemberTableDaoConfig;
   public final GroupUserTableDao groupUserTableDao;
   public final DaoConfig groupUserTableDaoConfig;
   public final MsgBeanDao msgBeanDao;
   public final DaoConfig msgBeanDaoConfig;
   public final RecentChatListTableDao recentChatListTableDao;
   public final DaoConfig recentChatListTableDaoConfig;
   public final UserFriendTableDao userFriendTableDao;
   public final DaoConfig userFriendTableDaoConfig;
   public final UserInfoEntityDao userInfoEntityDao;
   public final DaoConfig userInfoEntityDaoConfig;
   public final UserTableDao userTableDao;
   public final DaoConfig userTableDaoConfig;

   /**
    * type decides how loaded entities are cached, for example IdentityScopeType.Session to reuse
    * one object per key, or None to build a new object on every load.
    */
   public TelegramDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
      // The base class keeps db for transactions and for the inherited generic entity methods.
      super(db);
      // The clone leaves the master's template untouched; if the map has no entry for this class,
      // get returns null and this line throws NullPointerException.
      this.chatRelationTableDaoConfig = daoConfigMap.get(ChatRelationTableDao.class).clone();
      // Gives this copy a fresh cache of the chosen scope type, and must run before the DAO below
      // is built on the config.
      this.chatRelationTableDaoConfig.initIdentityScope(type);
      this.collectionMsgBeanDaoConfig = daoConfigMap.get(CollectionMsgBeanDao.class).clone();
      this.collectionMsgBeanDaoConfig.initIdentityScope(type);
      this.groupDetailsBeanDaoConfig = daoConfigMap.get(GroupDetailsBeanDao.class).clone();
      this.groupDetailsBeanDaoConfig.initIdentityScope(type);
      this.groupMemberTableDaoConfig = daoConfigMap.get(GroupMemberTableDao.class).clone();
      this.groupMemberTableDaoConfig.initIdentityScope(type);
      this.groupUserTableDaoConfig = daoConfigMap.get(GroupUserTableDao.class).clone();
      this.groupUserTableDaoConfig.initIdentityScope(type);
      this.recentChatListTableDaoConfig = daoConfigMap.get(RecentChatListTableDao.class).clone();
      this.recentChatListTableDaoConfig.initIdentityScope(type);
      this.userFriendTableDaoConfig = daoConfigMap.get(UserFriendTableDao.class).clone();
      this.userFriendTableDaoConfig.initIdentityScope(type);
      this.userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
      this.userInfoEntityDaoConfig.initIdentityScope(type);
      this.userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
      this.userTableDaoConfig.initIdentityScope(type);
      this.msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
      this.msgBeanDaoConfig.initIdentityScope(type);
      this.baseUserBeanDaoConfig = daoConfigMap.get(BaseUserBeanDao.class).clone();
      this.baseUserBeanDaoConfig.initIdentityScope(type);
      // DAOs are built only after all configs are ready, and each one receives the session it
      // belongs to.
      this.chatRelationTableDao = new ChatRelationTableDao(this.chatRelationTableDaoConfig, this);
      this.collectionMsgBeanDao = new CollectionMsgBeanDao(this.collectionMsgBeanDaoConfig, this);
      this.groupDetailsBeanDao = new GroupDetailsBeanDao(this.groupDetailsBeanDaoConfig, this);
      this.groupMemberTableDao = new GroupMemberTableDao(this.groupMemberTableDaoConfig, this);
      this.groupUserTableDao = new GroupUserTableDao(this.groupUserTableDaoConfig, this);
      this.recentChatListTableDao = new RecentChatListTableDao(this.recentChatListTableDaoConfig, this);
      this.userFriendTableDao = new UserFriendTableDao(this.userFriendTableDaoConfig, this);
      this.userInfoEntityDao = new UserInfoEntityDao(this.userInfoEntityDaoConfig, this);
      this.userTableDao = new UserTableDao(this.userTableDaoConfig, this);
      this.msgBeanDao = new MsgBeanDao(this.msgBeanDaoConfig, this);
      this.baseUserBeanDao = new BaseUserBeanDao(this.baseUserBeanDaoConfig, this);
      // registerDao maps the entity class to its DAO, which inherited generic methods such as
      // insert(entity) and load(Class, key) use to find the right DAO; an entity class with no
      // registration cannot be handled through them.
      this.registerDao(ChatRelationTable.class, this.chatRelationTableDao);
      this.registerDao(CollectionMsgBean.class, this.collectionMsgBeanDao);
      this.registerDao(GroupDetailsBean.class, this.groupDetailsBeanDao);
      this.registerDao(GroupMemberTable.class, this.groupMemberTableDao);
      this.registerDao(GroupUserTable.class, this.groupUserTableDao);
      this.registerDao(RecentChatListTable.class, this.recentChatListTableDao);
      this.registerDao(UserFriendTable.class, this.userFriendTableDao);
      this.registerDao(UserInfoEntity.class, this.userInfoEntityDao);
      this.registerDao(UserTable.class, this.userTableDao);
      this.registerDao(MsgBean.class, this.msgBeanDao);
      this.registerDao(BaseUserBean.class, this.baseUserBeanDao);
   }

   /**
    * The getters return the same instances as the public fields. DAOs with no getter here, such as
    * groupMemberTableDao, userFriendTableDao and userInfoEntityDao, are reached through their
    * fields.
    */
   public BaseUserBeanDao getBaseUserBeanDao() {
      return this.baseUserBeanDao;
   }

   public ChatRelationTableDao getChatRelationTableDao() {
      return this.chatRelationTableDao;
   }

   public CollectionMsgBeanDao getCollectionMsgBeanDao() {
      return this.collectionMsgBeanDao;
   }

   public GroupDetailsBeanDao getGroupDetailsBeanDao() {
      return this.groupDetailsBeanDao;
   }

   public GroupUserTableDao getGroupUserTableDao() {
      return this.groupUserTableDao;
   }

   public MsgBeanDao getMsgBeanDao() {
      return this.msgBeanDao;
   }

   public RecentChatListTableDao getRecentChatListTableDao() {
      return this.recentChatListTableDao;
   }

   public UserTableDao getUserTableDao() {
      return this.userTableDao;
   }
}

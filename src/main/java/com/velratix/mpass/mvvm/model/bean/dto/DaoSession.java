/*
 * Holds one DAO per entity class, each built on its own copy of the master's config. That way the
 * identity scope chosen for this session stays its own. clear empties that scope, so later loads
 * build fresh objects from the database.
 */
package com.velratix.mpass.mvvm.model.bean.dto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO instances of the schema, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig comicDownloadQueueBeanDaoConfig;

    private final ComicDownloadQueueBeanDao comicDownloadQueueBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone makes initIdentityScope affect only this session's copy. get returns null for
        // a DAO class never registered in DaoMaster, and clone then throws.
        comicDownloadQueueBeanDaoConfig = daoConfigMap.get(ComicDownloadQueueBeanDao.class).clone();
        comicDownloadQueueBeanDaoConfig.initIdentityScope(type);

        comicDownloadQueueBeanDao = new ComicDownloadQueueBeanDao(comicDownloadQueueBeanDaoConfig, this);

        // Registration lets the session's generic insert, load and delete calls find this DAO from
        // the entity class.
        registerDao(ComicDownloadQueueBean.class, comicDownloadQueueBeanDao);
    }

    /** Clears the identity scope of every DAO. */
    public void clear() {
        comicDownloadQueueBeanDaoConfig.clearIdentityScope();
    }

    public ComicDownloadQueueBeanDao getComicDownloadQueueBeanDao() {
        return comicDownloadQueueBeanDao;
    }
}

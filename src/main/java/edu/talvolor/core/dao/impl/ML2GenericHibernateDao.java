package edu.talvolor.core.dao.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Generic base Hibernate DAO.
 * <p>
 * Database Access Utilities Provided:
 * <ul>
 * <li> hibernateTemplate provides high level access to the persistence layer.
 * <li> jdbcTemplate provides direct access to the underlying JDBC Datasource.
 * </ul>
 *
 */
public abstract class ML2GenericHibernateDao {

    /**
     * getClass() names the logger after the concrete subclass, not this base class.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Both fields stay null until Spring injects them, so they are unusable on instances built
     * outside the container.
     */
    @Autowired
    protected JdbcTemplate jdbcTemplate = null;

    @Autowired
    protected HibernateTemplate hibernateTemplate = null;

}

/*
 * Base class for JDBC-backed data-source plugins. It reports the JDBC type and opens a connection
 * through DriverManager from the url, username and password entries of a Properties object. It
 * also closes resources, logging any failure instead of throwing, so subclasses can release every
 * resource in one finally block.
 */
package cn.talrador.plugin.datasource;

import cn.talrador.plugin.PluginProperties;
import cn.talrador.plugin.PluginProperty;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * These are the six settings a user supplies; of them, getConnection reads only url, username and
 * password.
 */
@PluginProperties({
        @PluginProperty(value = "name", label = "数据源名称"),
        @PluginProperty(value = "desc", label = "数据源描述"),
        @PluginProperty(value = "url", label = "连接字符串"),
        @PluginProperty(value = "driver", label = "驱动"),
        @PluginProperty(value = "username", label = "用户名"),
        @PluginProperty(value = "password", label = "密码")
})
public abstract class JdbcDataSource extends BaseDataSourcePlugin {
    private static final Logger log = LoggerFactory.getLogger(JdbcDataSource.class);

    @Override
    public DataSourceType getType() {
        return DataSourceType.JDBC;
    }

    /**
     * 关闭对象
     */
    protected void release(AutoCloseable resource) {
        // Null is accepted so callers can pass variables that stayed unassigned when an earlier
        // step failed; a failing close is logged and swallowed, so later releases in the same
        // finally block still run.
        try {
            if (resource != null) {
                log.debug("{}资源释放", resource.getClass().getSimpleName());
                resource.close();
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }


    /**
     * 获取jdbc连接
     * @param properties 属性
     * @return 数据库连接
     * @throws SQLException 连接异常
     */
    protected Connection getConnection(Properties properties) throws SQLException {
        String url = properties.getProperty("url");
        String user = properties.getProperty("username");
        String password = properties.getProperty("password");
        // A missing key gives null from getProperty, and that null is passed unchanged to
        // DriverManager.
        return DriverManager.getConnection(url, user, password);
    }
}

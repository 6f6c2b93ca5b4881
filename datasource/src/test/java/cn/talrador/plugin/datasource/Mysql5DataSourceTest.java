/*
 * Tests the MySQL 5 data source plugin against a live database. A one-time setup builds an InnoDB
 * table, a MyISAM table and a view over the first. Each test then checks the plugin's
 * self-description, its credential check, or the table and column metadata it reports. Connection
 * settings come from system properties with local defaults. Only the password varies, so a wrong
 * one can force the failure paths.
 */
package cn.talrador.plugin.datasource;

import cn.talrador.plugin.PluginMode;
import cn.talrador.plugin.PluginProperties;
import cn.talrador.plugin.PluginProperty;
import cn.talrador.plugin.PluginType;
import cn.talrador.plugin.datasource.dto.ColumnVo;
import cn.talrador.plugin.datasource.dto.TableVo;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * @PackageName: cn.talrador.plugin.datasource
 * @ClassName: Mysql5DataSourceTest
 * @Description: Mysql5x数据源插件测试，连接 .ci/run 启动的数据库（系统属性 db.url、db.username、db.password 可改）
 */
class Mysql5DataSourceTest {
    /**
     * JUnit Jupiter creates a new test instance per method by default, so each test gets its own
     * plugin object.
     */
    private final Mysql5DataSource dataSource = new Mysql5DataSource();

    /**
     * The url and username fall back to local defaults when their system properties are unset. The
     * password is a parameter so tests can pass a wrong one.
     */
    private static Properties config(String password) {
        Properties properties = new Properties();
        properties.setProperty("url", System.getProperty("db.url", "jdbc:mysql://localhost:3306/plugin_test"));
        properties.setProperty("username", System.getProperty("db.username", "plugin"));
        properties.setProperty("password", password);
        return properties;
    }

    private static Properties config() {
        return config(System.getProperty("db.password", "plugin"));
    }

    /**
     * Runs once before any test, and every test reads the schema it builds. It must be static
     * under the default per-method lifecycle.
     */
    @BeforeAll
    static void createTables() throws Exception {
        try (Connection conn = new Mysql5DataSource().getConnection(config());
             Statement st = conn.createStatement()) {
            // Dropping first lets reruns start from the same schema. The view goes first because
            // it is defined over author.
            st.execute("DROP VIEW IF EXISTS v_author");
            st.execute("DROP TABLE IF EXISTS author, book");
            // The two tables use different engines so the engine entry can be checked for both.
            // Column comments here are what getComment must return.
            st.execute("CREATE TABLE author (id INT PRIMARY KEY COMMENT '主键',"
                    + " name VARCHAR(32) NOT NULL COMMENT '姓名') ENGINE=InnoDB");
            st.execute("CREATE TABLE book (id INT PRIMARY KEY, title VARCHAR(64) NULL COMMENT '书名')"
                    + " ENGINE=MyISAM");
            // Two rows make book's expected row count "2". MyISAM keeps an exact count, unlike
            // InnoDB's estimate.
            st.execute("INSERT INTO book VALUES (1, 'a'), (2, NULL)");
            st.execute("CREATE VIEW v_author AS SELECT id, name FROM author");
        }
    }

    @Test
    void describesItself() {
        assertEquals("Mysql数据源插件 For 5.x", dataSource.getPluginName());
        assertEquals("Mysql数据源插件", dataSource.getPluginDesc());
        assertEquals(PluginType.DATASOURCE, dataSource.getPluginType());
        assertEquals(PluginMode.TOOL, dataSource.getMode());
        assertEquals(DataSourceType.JDBC, dataSource.getType());
        // The order of entries in the annotation is asserted, so reordering them breaks this test.
        PluginProperties fields = Mysql5DataSource.class.getAnnotation(PluginProperties.class);
        assertEquals(Arrays.asList("name", "desc", "url", "driver", "username", "password"),
                Arrays.stream(fields.value()).map(PluginProperty::value).collect(Collectors.toList()));
    }

    @Test
    void isValidOnlyWithRightCredentials() {
        assertTrue(dataSource.isValid(config()));
        // A wrong password must yield false rather than an exception.
        assertFalse(dataSource.isValid(config("wrong")));
    }

    @Test
    void listsTablesInNameOrderWithColumns() {
        // Views come back alongside tables, ordered by name.
        List<TableVo> tables = dataSource.getTables(config());
        assertEquals(Arrays.asList("author", "book", "v_author"),
                tables.stream().map(TableVo::getName).collect(Collectors.toList()));

        List<ColumnVo> author = tables.get(0).getColumns();
        assertEquals(2, author.size());
        // MySQL 5 reports INT with its display width as int(11). Sort numbers start at 1.
        assertColumn(author.get(0), "id", "int(11)", false, true, 1, "主键");
        assertColumn(author.get(1), "name", "varchar(32)", false, false, 2, "姓名");
        assertEquals("InnoDB", tables.get(0).getAdditionalInfo().get("表引擎"));

        TableVo book = tables.get(1);
        assertColumn(book.getColumns().get(1), "title", "varchar(64)", true, false, 2, "书名");
        assertEquals("MyISAM", book.getAdditionalInfo().get("表引擎"));
        // Additional info values are strings, even for counts.
        assertEquals("2", book.getAdditionalInfo().get("数据行数"));

        // 视图没有引擎，行数为 SQL NULL，报告为 "0"
        TableVo view = tables.get(2);
        assertEquals(2, view.getColumns().size());
        assertNull(view.getAdditionalInfo().get("表引擎"));
        assertEquals("0", view.getAdditionalInfo().get("数据行数"));
    }

    @Test
    void getTablesReturnsNullWhenConnectionFails() {
        // A failed connection is expected to give null, not throw.
        assertNull(dataSource.getTables(config("wrong")));
    }

    private static void assertColumn(ColumnVo column, String name, String type, boolean nullable,
                                     boolean pk, int sort, String comment) {
        assertEquals(name, column.getName());
        assertEquals(type, column.getType());
        assertEquals(nullable, column.isNullable());
        assertEquals(pk, column.isPk());
        assertEquals(sort, column.getSort());
        assertEquals(comment, column.getComment());
    }
}

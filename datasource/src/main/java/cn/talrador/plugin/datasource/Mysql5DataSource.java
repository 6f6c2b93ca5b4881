/*
 * MySQL 5.x data-source plugin built on the JDBC base. isValid probes a connection with a trivial
 * query, and getTables reads table and column metadata for the session's current database in one
 * joined INFORMATION_SCHEMA query. Each call opens a fresh connection from the given properties
 * and releases result set, statement and connection in that order in a finally block.
 */
package cn.talrador.plugin.datasource;

import cn.talrador.plugin.PluginType;
import cn.talrador.plugin.datasource.dto.ColumnVo;
import cn.talrador.plugin.datasource.dto.TableVo;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mysql5x数据源插件实现
 *
 */
public class Mysql5DataSource extends JdbcDataSource {
    private static final Logger log = LoggerFactory.getLogger(Mysql5DataSource.class);

    @Override
    public boolean isValid(Properties properties) {
        // These are declared outside the try so that finally can release whatever was opened
        // before a failure; release ignores the nulls left behind.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(properties);
            ps = conn.prepareStatement("select 1");
            rs = ps.executeQuery();
        } catch (SQLException throwables) {
            // A failure while connecting or while querying both count as invalid, and finally
            // still runs before false is returned.
            return false;
        } finally {
            release(rs);
            release(ps);
            release(conn);
        }
        return true;
    }

    @Override
    public List<TableVo> getTables(Properties properties) {
        // Keyed by table name; insertion order keeps the query's table-name order in the returned
        // list.
        Map<String,TableVo> tables = Maps.newLinkedHashMap();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(properties);
            // The join yields one row per column, with the table fields repeated on each row.
            // DATABASE() limits the rows to the connection's default schema, and ordering by
            // ORDINAL_POSITION appends columns in definition order.
            ps = conn.prepareStatement("SELECT T.*,C.* FROM " +
                                               "INFORMATION_SCHEMA.TABLES T," +
                                               "INFORMATION_SCHEMA.COLUMNS C " +
                                               " WHERE T.TABLE_SCHEMA = DATABASE() " +
                                               " AND C.TABLE_SCHEMA = T.TABLE_SCHEMA" +
                                               " AND T.TABLE_NAME = C.TABLE_NAME" +
                                               " ORDER BY T.TABLE_NAME,C.ORDINAL_POSITION ASC");
            rs = ps.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("TABLE_NAME");
                // A table's first row creates its TableVo, and later rows only add columns. For
                // example, table a with columns id and name gives two rows and one TableVo holding
                // two ColumnVo entries.
                if(!tables.containsKey(tableName)){
                    String engine = rs.getString("ENGINE");
                    // getLong turns a SQL NULL row count into 0.
                    long rows = rs.getLong("TABLE_ROWS");
                    Map<String, String> additionalInfo = Maps.newHashMap();
                    additionalInfo.put("表引擎",engine);
                    additionalInfo.put("数据行数",rows+"");
                    tables.put(tableName,TableVo.of()
                                                .setName(tableName)
                                                .setAdditionalInfo(additionalInfo)
                                                .setColumns(Lists.newArrayList()));
                }
                String COLUMN_NAME = rs.getString("COLUMN_NAME");
                int ORDINAL_POSITION = rs.getInt("ORDINAL_POSITION");
                String IS_NULLABLE = rs.getString("IS_NULLABLE");
                String COLUMN_TYPE = rs.getString("COLUMN_TYPE");
                String COLUMN_KEY = rs.getString("COLUMN_KEY");
                String COLUMN_COMMENT = rs.getString("COLUMN_COMMENT");
                ColumnVo cvo = ColumnVo.of()
                        .setName(COLUMN_NAME)
                        .setNullable(IS_NULLABLE.equals("YES"))
                        .setSort(ORDINAL_POSITION)
                        .setPk(COLUMN_KEY.equals("PRI"))
                        .setType(COLUMN_TYPE)
                        .setComment(COLUMN_COMMENT);
                tables.get(tableName).getColumns().add(cvo);
            }
        } catch (SQLException throwables) {
            log.error(throwables.getMessage());
            // On failure the caller gets null, not an empty or partial list.
            return null;
        } finally {
            release(rs);
            release(ps);
            release(conn);
        }
        // The map's values are copied into a new list, which keeps the table order.
        return Lists.newArrayList(tables.values());
    }

    @Override
    public String getPluginName() {
        return "Mysql数据源插件 For 5.x";
    }

    @Override
    public String getPluginDesc() {
        return "Mysql数据源插件";
    }

    @Override
    public PluginType getPluginType() {
        return PluginType.DATASOURCE;
    }
}

package cn.talrador.plugin.datasource.dto;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.Map;

/**
 * @PackageName: cn.talrador.plugin.datasource.dto
 * @ClassName: TableVo
 * @Description: 数据源表
 */
@Data
@Accessors(chain = true)
@RequiredArgsConstructor(staticName = "of")
public class TableVo {
    /**
     * 表名称
     */
    private String name;

    /**
     * 附加信息
     */
    private Map<String, String> additionalInfo;

    /**
     * 列列表
     */
    private List<ColumnVo> columns;
}

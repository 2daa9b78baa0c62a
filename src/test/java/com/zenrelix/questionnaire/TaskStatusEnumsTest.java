/*
 * Checks the code-to-text lookups of the two status enums with plain calls and no Spring context.
 */
package com.zenrelix.questionnaire;

import com.zenrelix.questionnaire.enums.TaskHistoryStatusEnum;
import com.zenrelix.questionnaire.enums.TaskStatusEnum;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class TaskStatusEnumsTest {

    @Test
    void workOrderStatusTextIsFoundByItsCodeInAnyCase() {
        assertThat(TaskStatusEnum.getDescByStatus("EXECUTING")).isEqualTo("进行中");
        // The lookup ignores case, and an unknown code or null gives null.
        assertThat(TaskStatusEnum.getDescByStatus("evaluated")).isEqualTo("待评价");
        assertThat(TaskStatusEnum.getDescByStatus("UNKNOWN")).isNull();
        assertThat(TaskStatusEnum.getDescByStatus(null)).isNull();
    }

    @Test
    void historyPhaseTextIsFoundByThePhaseCodeNotTheConstantName() {
        assertThat(TaskHistoryStatusEnum.getDescByStatus("assign")).isEqualTo("分派");
        assertThat(TaskHistoryStatusEnum.getDescByStatus("EXECUTE")).isEqualTo("执行");
        // EXECUTING is a work-order code, not a history phase code, so the history lookup finds
        // nothing for it.
        assertThat(TaskHistoryStatusEnum.getDescByStatus("EXECUTING")).isNull();
    }
}

/*
 * Request form carrying only the id of the work order a history entry belongs to, read from JSON
 * key workOrderId.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorderhistory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OqcomplaintworkorderhistoryCrForm {

    /**
     * 关联工单(FK)
     */
    @JsonProperty("workOrderId")
    private String workOrderId;
}

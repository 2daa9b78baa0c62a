/*
 * Jackson-bound data holder for one item record tied to an order range and an order. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OqQuestionnaireOrderRangeItemUpForm {
    private String id;
    @JsonProperty("itemId")
    private String itemId;
    @JsonProperty("questionnaireOrderRangeId")
    private String questionnaireOrderRangeId;
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("itemText")
    private String itemText;
    @JsonProperty("itemResult")
    private String itemResult;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Read and written as text in the yyyy-MM-dd HH:mm:ss shape in the GMT+8 zone, not as epoch
     * milliseconds, so clients must send exactly that shape.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}

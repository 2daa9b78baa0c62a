-- Seed of the platform stand-ins: only what the module's code names.
INSERT IGNORE INTO base_user (id, real_name) VALUES ('admin', '管理员');
INSERT IGNORE INTO base_dictionary_type (id, en_code, full_name) VALUES
    ('435437180001719237', 'questionItemType', '题型'),
    ('436127844121187333', 'questionnaireOrderType', '问卷类型');
INSERT IGNORE INTO base_dictionary_data (id, dictionary_type_id, en_code, full_name) VALUES
    ('435437180001719238', '435437180001719237', 'radio', '单选题'),
    ('435437180001719239', '435437180001719237', 'multiSelect', '多选题'),
    ('435437180001719240', '435437180001719237', 'scoring', '评分题'),
    ('436127844121187334', '436127844121187333', 'public', '公开'),
    ('436127844121187335', '436127844121187333', 'internal', '内部');
INSERT IGNORE INTO base_bill_rule (en_code, prefix, digit, this_number) VALUES ('complaintCode', 'TS', 6, 0);

-- Tables of the platform stand-ins in stubs/: users, organizations, dictionaries, numbering
-- rules, system settings and sent messages.
CREATE TABLE IF NOT EXISTS base_user (
    id VARCHAR(50) PRIMARY KEY,
    real_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS base_organize (
    id VARCHAR(50) PRIMARY KEY,
    full_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS base_user_relation (
    user_id VARCHAR(50) NOT NULL,
    object_id VARCHAR(50) NOT NULL,
    PRIMARY KEY (user_id, object_id)
);
CREATE TABLE IF NOT EXISTS base_dictionary_type (
    id VARCHAR(50) PRIMARY KEY,
    en_code VARCHAR(50),
    full_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS base_dictionary_data (
    id VARCHAR(50) PRIMARY KEY,
    dictionary_type_id VARCHAR(50) NOT NULL,
    en_code VARCHAR(50),
    full_name VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS base_bill_rule (
    en_code VARCHAR(50) PRIMARY KEY,
    prefix VARCHAR(20),
    digit INT NOT NULL,
    this_number BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS base_sys_config (
    key_name VARCHAR(50) PRIMARY KEY,
    key_value VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS base_message (
    id VARCHAR(50) PRIMARY KEY,
    template_id VARCHAR(50),
    title VARCHAR(200),
    content VARCHAR(500),
    to_user_id VARCHAR(50),
    send_time DATETIME(3)
);

-- MariaDB schema: one table per entity in pojo/entity, columns as MyBatis-Plus maps them
-- (camelCase field -> snake_case column). The code never sets the deleted/flag columns or the
-- create/update times on insert, so they take their defaults here (a new product is on sale).

CREATE TABLE IF NOT EXISTS `alarm_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `alarm_type` VARCHAR(255),
    `alarm_level` VARCHAR(255),
    `device_id` VARCHAR(255),
    `latitude` DECIMAL(12,8),
    `longitude` DECIMAL(12,8),
    `alarm_person` VARCHAR(255),
    `alarm_phone` VARCHAR(255),
    `emergency_contact_phone` VARCHAR(255),
    `is_deleted` INT DEFAULT 0,
    `is_handled` INT DEFAULT 0,
    `handle_time` DATETIME,
    `handle_user` VARCHAR(255),
    `handle_result` VARCHAR(255),
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `anomalous_event` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `x_id` VARCHAR(255),
    `adm_id` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `appointment` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `service_order_id` BIGINT,
    `appointment_time` VARCHAR(255),
    `remark` VARCHAR(255),
    `status` INT,
    `status_describe` VARCHAR(255),
    `doctor_opinion` INT,
    `doctor_opinion_reason` VARCHAR(255),
    `receive_order_time` VARCHAR(255),
    `doctor_id` BIGINT,
    `doctor_name` VARCHAR(255),
    `doctor_organ_id` BIGINT,
    `doctor_organ_name` VARCHAR(255),
    `doctor_dept_id` BIGINT,
    `doctor_dept_name` VARCHAR(255),
    `profession` VARCHAR(255),
    `doctor_head_portrait` VARCHAR(255),
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `app_code` VARCHAR(255),
    `server_begin_time` VARCHAR(255),
    `server_end_time` VARCHAR(255),
    `archives_before` TEXT,
    `archives_after` TEXT,
    `nursing_summary` TEXT,
    `nursing_summary_img` TEXT,
    `video_link` TEXT,
    `sound_link` TEXT,
    `risk_notice` VARCHAR(255),
    `refund_reason` VARCHAR(255),
    `communicate` INT DEFAULT 0,
    `edit_times` INT DEFAULT 0,
    `second_pay_amount` DECIMAL(10,2),
    `second_pay_remark` VARCHAR(255),
    `pay_flag` INT DEFAULT 0,
    `comment_flag` INT DEFAULT 0,
    `mdt_flag` INT DEFAULT 0,
    `deleted` INT DEFAULT 0,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `appointment_junk` (
    `id` VARCHAR(64) NOT NULL,
    `appointment_id` VARCHAR(255),
    `handle_time` DATETIME,
    `handle_name` VARCHAR(255),
    `handle_position` VARCHAR(255),
    `handle_img` TEXT,
    `remark` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `bd_pay_bill` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `out_trade_no` VARCHAR(255),
    `pay_channel` VARCHAR(255),
    `pay_amount` DECIMAL(10,2),
    `status` INT,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `cancel_reason` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `appointment_id` VARCHAR(255),
    `order_id` VARCHAR(255),
    `type` INT,
    `cancel_reason` VARCHAR(255),
    `refund_reason` VARCHAR(255),
    `flag` INT,
    `audit_reason` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `cart` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `user_id` VARCHAR(255),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `cart_item` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `cart_id` VARCHAR(255),
    `user_id` VARCHAR(255),
    `quantity` INT,
    `product_subitem_id` BIGINT,
    `specification_id` BIGINT,
    `specification_value_id` BIGINT,
    `material_id` BIGINT,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `catheter_discharge` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `patient_name` VARCHAR(255),
    `record_time` DATETIME,
    `nurs_rec_item_id` VARCHAR(255),
    `discharge_time` DATETIME,
    `catheter_name` VARCHAR(255),
    `catheter_score` VARCHAR(255),
    `in_hosp_no` VARCHAR(255),
    `consciousness` VARCHAR(255),
    `nurse` VARCHAR(255),
    `id_card` VARCHAR(255),
    `gender` VARCHAR(255),
    `measures` TEXT,
    `card_id` VARCHAR(255),
    `tel` VARCHAR(255),
    `push_msg_status` INT DEFAULT 0,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `common_sick` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `name` VARCHAR(255),
    `type` INT,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `doctor_comment` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `doctor_id` VARCHAR(255),
    `doctor_name` VARCHAR(255),
    `patient_id` VARCHAR(255),
    `patient_name` VARCHAR(255),
    `star` INT,
    `comment` VARCHAR(255),
    `company_flag` INT,
    `appointment_id` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `doctor_insurance` (
    `id` VARCHAR(64) NOT NULL,
    `doctor_id` BIGINT,
    `doctor_name` VARCHAR(255),
    `doctor_organ_id` BIGINT,
    `doctor_organ_name` VARCHAR(255),
    `insurance_name` VARCHAR(255),
    `type_id` INT,
    `type_name` VARCHAR(255),
    `insurance_number` VARCHAR(255),
    `insured_amount` DECIMAL(10,2),
    `compensation_amount` DECIMAL(10,2),
    `holder` VARCHAR(255),
    `insurance_time` DATETIME,
    `effect_time` DATETIME,
    `invalid_time` DATETIME,
    `deleted` INT DEFAULT 0,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `doctor_pool` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `doctor_id` BIGINT,
    `doctor_name` VARCHAR(255),
    `doctor_dept_id` BIGINT,
    `doctor_dept_name` VARCHAR(255),
    `doctor_organ_id` BIGINT,
    `doctor_organ_name` VARCHAR(255),
    `profession` VARCHAR(255),
    `app_code` VARCHAR(255),
    `deleted` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `flow_order_rel` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `flow_id` VARCHAR(255),
    `order_id` VARCHAR(255),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hospital_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `hos_lat` VARCHAR(255),
    `hos_lng` VARCHAR(255),
    `app_code` VARCHAR(255),
    `bas_trip` VARCHAR(255),
    `over_km` VARCHAR(255),
    `free_km` VARCHAR(255),
    `add_fee` VARCHAR(255),
    `bill_km` VARCHAR(255),
    `double_km` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `insurance_type` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `type_name` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `location_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `user_id` VARCHAR(255),
    `lat` DOUBLE,
    `lng` DOUBLE,
    `address` VARCHAR(255),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `manager_pool` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `manager_name` VARCHAR(255),
    `phone` VARCHAR(255),
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `app_code` VARCHAR(255),
    `deleted` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `material_item` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `material_package_id` BIGINT,
    `name` VARCHAR(255),
    `price` DECIMAL(10,2),
    `quantity` INT,
    `code` VARCHAR(255),
    `material_source` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `material_package` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `app_code` VARCHAR(255),
    `name` VARCHAR(255),
    `total_price` DECIMAL(10,2),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `nursing_evaluation` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `appointment_id` VARCHAR(255),
    `order_id` VARCHAR(255),
    `service_flag` INT,
    `evaluation` TEXT,
    `process_record` TEXT,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `order_appointment` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_id` BIGINT,
    `appointment_id` BIGINT,
    `product_id` BIGINT,
    `product_subitem_id` BIGINT,
    `appointment_time` VARCHAR(255),
    `remark` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `order_invoice` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_view_id` VARCHAR(255),
    `bill_no` VARCHAR(255),
    `picture_net_url` VARCHAR(255),
    `red_flag` INT DEFAULT 0,
    `picuture_red_url` VARCHAR(255),
    `bill_red_no` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `orders` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `status` INT,
    `status_describe` VARCHAR(255),
    `user_id` VARCHAR(255),
    `product_id` BIGINT,
    `product_subitem_id` BIGINT,
    `quantity` INT,
    `patient_id` BIGINT,
    `patient_name` VARCHAR(255),
    `patient_phone` VARCHAR(255),
    `patient_age` INT,
    `patient_sex` INT,
    `patient_id_card` VARCHAR(255),
    `patient_relation` INT,
    `patient_cart_no` VARCHAR(255),
    `medical_certificate` VARCHAR(255),
    `user_address_id` INT,
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `app_code` VARCHAR(255),
    `department` VARCHAR(255),
    `pay_channel` VARCHAR(255),
    `price` DECIMAL(10,2),
    `package_price` DECIMAL(10,2),
    `road_price` DECIMAL(10,2),
    `refund_price` DECIMAL(10,2),
    `mdt_flag` INT DEFAULT 0,
    `server_total_num` INT,
    `server_residue_num` INT,
    `invoice_flag` INT DEFAULT 0,
    `deleted` INT DEFAULT 0,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `name` VARCHAR(255),
    `image` VARCHAR(255),
    `app_code` VARCHAR(255),
    `product_category_id` BIGINT,
    `form_service_id` BIGINT,
    `form_service_name` VARCHAR(255),
    `is_open_revisit` INT DEFAULT 0,
    `price` DECIMAL(10,2),
    `is_top` INT DEFAULT 0,
    `is_marketable` INT DEFAULT 1,
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `deleted` INT DEFAULT 0,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product_category` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `name` VARCHAR(255),
    `icon` VARCHAR(255),
    `is_displayed_home` INT DEFAULT 0,
    `sequence` INT,
    `app_code` VARCHAR(255),
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product_doctor` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `product_id` VARCHAR(255),
    `doctor_id` BIGINT,
    `doctor_name` VARCHAR(255),
    `portrait` VARCHAR(255),
    `doctor_dept_id` BIGINT,
    `doctor_dept_name` VARCHAR(255),
    `doctor_organ_id` INT,
    `doctor_organ_name` VARCHAR(255),
    `profession` VARCHAR(255),
    `app_code` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product_doctor_pool` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `product_id` VARCHAR(255),
    `doctor_id` BIGINT,
    `doctor_name` VARCHAR(255),
    `doctor_dept_id` BIGINT,
    `doctor_dept_name` VARCHAR(255),
    `doctor_organ_id` BIGINT,
    `doctor_organ_name` VARCHAR(255),
    `profession` VARCHAR(255),
    `app_code` VARCHAR(255),
    `special_flag` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product_hospital_reg` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `app_code` VARCHAR(255),
    `product_view_id` VARCHAR(255),
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `product_subitem` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `product_id` BIGINT,
    `material_id` BIGINT,
    `material_name` VARCHAR(255),
    `specification_id` BIGINT,
    `specification_name` VARCHAR(255),
    `specification_value_id` BIGINT,
    `specification_value_name` VARCHAR(255),
    `useful_life` INT,
    `service_times` INT,
    `item_price` DECIMAL(10,2),
    `base_price` DECIMAL(10,2),
    `service_price` DECIMAL(10,2),
    `price` DECIMAL(10,2),
    `introduce` TEXT,
    `deleted` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `separate_account_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_id` BIGINT,
    `view_id` VARCHAR(255),
    `status` INT,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `separate_account_record_detail` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `appoint_id` BIGINT,
    `product_subitem_id` BIGINT,
    `view_id` VARCHAR(255),
    `status` INT,
    `road_price` DECIMAL(10,2),
    `amount_method_code` INT,
    `amount_method_name` VARCHAR(255),
    `amount_standard` DECIMAL(10,2),
    `min_amount` DECIMAL(10,2),
    `max_amount` DECIMAL(10,2),
    `doctor_income` DECIMAL(10,2),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `separate_account_rule` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `name` VARCHAR(255),
    `amount_method_code` INT,
    `amount_method_name` VARCHAR(255),
    `amount_standard` DECIMAL(10,2),
    `min_amount` DECIMAL(10,2),
    `max_amount` DECIMAL(10,2),
    `status` INT,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `service_merchant_config` (
    `x_id` BIGINT NOT NULL AUTO_INCREMENT,
    `organ_id` INT,
    `x_create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `x_update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `x_remark` VARCHAR(255),
    `status` INT,
    `merchant_seq` VARCHAR(255),
    `app_code` VARCHAR(255),
    `organ_name` VARCHAR(255),
    `biz_sys_seq` VARCHAR(255),
    `apply_id` VARCHAR(255),
    `apply_key` VARCHAR(255),
    `apply_name` VARCHAR(255),
    PRIMARY KEY (`x_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `service_pay_bill` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `status` INT,
    `app_code` VARCHAR(255),
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `work_service_code` VARCHAR(255),
    `apply_code` VARCHAR(255),
    `pay_channel` VARCHAR(255),
    `trade_time` VARCHAR(255),
    `trade_no` VARCHAR(255),
    `out_trade_no` VARCHAR(255),
    `trade_status` VARCHAR(255),
    `order_amount` DECIMAL(10,2),
    `deal_amount` DECIMAL(10,2),
    `service_code` VARCHAR(255),
    `deal_trade_no` VARCHAR(255),
    `remark` VARCHAR(255),
    `refund_no` VARCHAR(255),
    `out_refund_no` VARCHAR(255),
    `refund_time` VARCHAR(255),
    `refund_amount` DECIMAL(10,2),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sick_data` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_id` VARCHAR(255),
    `common_sick_flag` INT,
    `common_sick` TEXT,
    `complication_flag` INT,
    `complication` TEXT,
    `examination_flag` INT,
    `examination` TEXT,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `specification` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `name` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `specification_value` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `specification_id` BIGINT,
    `name` VARCHAR(255),
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `summary_template` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `organ_id` INT,
    `title` VARCHAR(255),
    `content` TEXT,
    `status` INT,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_address` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `view_id` VARCHAR(255),
    `user_id` BIGINT,
    `organ_id` INT,
    `organ_name` VARCHAR(255),
    `app_code` VARCHAR(255),
    `address` VARCHAR(255),
    `custom_address` VARCHAR(255),
    `latitude` DOUBLE,
    `longitude` DOUBLE,
    `is_default` INT DEFAULT 0,
    `deleted` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
ALTER TABLE `user_address` ADD COLUMN IF NOT EXISTS `deleted` INT DEFAULT 0;

CREATE TABLE IF NOT EXISTS `user_emergency_contact` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `user_id` BIGINT,
    `contact_name` VARCHAR(255),
    `relationship` VARCHAR(255),
    `phone_number` VARCHAR(255),
    `priority` INT,
    `deleted` INT DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- HospitalConfigConstant reads the first travel-fee row at start-up: the program ships one default row
INSERT INTO `hospital_config` (`organ_id`, `organ_name`, `hos_lat`, `hos_lng`, `app_code`, `bas_trip`, `over_km`, `free_km`, `add_fee`, `bill_km`, `double_km`)
SELECT 1004, '湖南护理照护中心', '28.2', '112.9', 'HLZH', '20', '30', '3', '5', '5', '1' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `hospital_config`);

-- No endpoint creates a split rule and a finished order takes the first one: the program ships one plain default rule
INSERT INTO `separate_account_rule` (`view_id`, `name`, `amount_method_code`, `amount_method_name`, `amount_standard`, `min_amount`, `max_amount`, `status`)
SELECT 'DEFAULT', '默认分账规则', 20, '按百分比', 100.00, 0.00, NULL, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `separate_account_rule`);

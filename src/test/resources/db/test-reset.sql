-- Run before schema.sql when the tests start (ApiTestBase): every test run begins with the
-- schema's tables and default rows alone in the test database, whatever an earlier run left.
DROP TABLE IF EXISTS `alarm_record`, `anomalous_event`, `appointment`, `appointment_junk`, `bd_pay_bill`,
`cancel_reason`, `cart`, `cart_item`, `catheter_discharge`, `common_sick`, `doctor_comment`,
`doctor_insurance`, `doctor_pool`, `flow_order_rel`, `hospital_config`, `insurance_type`, `location_record`,
`manager_pool`, `material_item`, `material_package`, `nursing_evaluation`, `order_appointment`,
`order_invoice`, `orders`, `product`, `product_category`, `product_doctor`, `product_doctor_pool`,
`product_hospital_reg`, `product_subitem`, `separate_account_record`, `separate_account_record_detail`,
`separate_account_rule`, `service_merchant_config`, `service_pay_bill`, `sick_data`, `specification`,
`specification_value`, `summary_template`, `user_address`, `user_emergency_contact`;

-- Part of the stand-in for the app's server (stubs/): emergency reports (EmergencyDataClass), cold-wave specials
-- (Special_format, with the form's row switches of Enact_frozen_info: '1' asks for the row, '0' leaves it out) and the
-- areas' cold-wave reports (Enact_frozen_info). Status codes: 00 on time, 01 confirmed, 03 modified, 04 modified and
-- confirmed; 1x the same when overdue.
create table report_status(code varchar primary key, name varchar);
insert into report_status values ('00', '正常上报'), ('01', '方案确认'), ('03', '方案修改'), ('04', '修改并确认'),
	('10', '逾期上报'), ('11', '逾期确认'), ('13', '逾期修改'), ('14', '逾期修改并确认');
create sequence disaster_seq start with 1001;

create table emergency_report(report_id varchar primary key, sect_id varchar, report_name varchar, report_status varchar,
	report_date varchar, report_time varchar, report_operid varchar, report_teller_name varchar, audit_operid varchar,
	audit_operidname varchar, audit_date varchar, audit_time varchar, is_fallingobj varchar, is_water varchar,
	is_frozen varchar, is_snow varchar, is_electricity varchar, is_outwater varchar, is_trees_lodging varchar,
	is_home_danger varchar, is_casualties varchar, is_fire varchar, is_elevator varchar, remark varchar,
	vf_water_crack varchar, vf_impact_hous varchar, vf_involves_build varchar, vf_is_measures varchar, vf_measures varchar,
	fo_happen_date varchar, fo_part_name varchar, fo_obj_name varchar, fo_is_measures varchar, fo_measures varchar,
	vs_depth_snow varchar, vs_duration varchar, is_measures varchar, vs_measures varchar, fire_why varchar,
	concrete_located varchar, involves_number varchar, fire_duration varchar, fire_is_measures varchar, fire_measures varchar,
	injured_number varchar, injured_cause varchar, injured_is_measures varchar, injured_measures varchar,
	death_number varchar, death_cause varchar, death_is_measures varchar, death_measures varchar, fault_why varchar,
	fault_type varchar, df_duration varchar, fault_is_measures varchar, fault_measures varchar, ww_why varchar,
	ww_involves_number varchar, ww_duration varchar, ww_is_measures varchar, ww_measures varchar, into_water_number varchar,
	iw_hous_depth varchar, iw_hous_duration varchar, iw_ground_depth varchar, iw_ground_duration varchar,
	iw_garage_depth varchar, iw_garage_duration varchar, iw_nogarage_depth varchar, iw_nogarage_duration varchar,
	tl_why varchar, tl_lodging_number varchar, tl_duration varchar, tl_is_measures varchar, tl_measures varchar,
	hd_danger_causes varchar, hd_concrete_located varchar, hd_danger_type varchar, hd_location varchar, hd_describe varchar,
	hd_is_measures varchar, hd_measures varchar, po_why varchar, po_involves_number varchar, po_duration varchar,
	po_is_measures varchar, po_measures varchar);

create table frozen_special(special_id varchar primary key, special_type varchar, special_name varchar, end_date varchar,
	end_time varchar, release_date varchar, release_time varchar, te_operid varchar, teller_name varchar,
	frequency_time varchar, frequency_count varchar, submit_explain varchar, oper_date varchar, oper_time varchar,
	special_state varchar, xqbd_is varchar, xqbd_pipe_no varchar, xqbd_hous_no varchar, xqbd_build_no varchar,
	xqbd_is_measures varchar, xqbd_measures varchar, xqbd_duration varchar, snow_is varchar, snow_depth varchar,
	snow_is_measures varchar, snow_measures varchar, snow_duration varchar, danger_is varchar, danger_causes varchar,
	danger_type varchar, danger_address varchar, danger_position varchar, danger_remark varchar,
	danger_is_measures varchar, danger_measures varchar, casualty_is varchar, casualty_injured_number varchar,
	casualty_injured_why varchar, casualty_is_injured_measures varchar, casualty_injured_measures varchar,
	casualty_death_number varchar, casualty_death_why varchar, casualty_is_death_measures varchar,
	casualty_death_measures varchar);
-- HC01 is open (deadline in 3 days) and asks only for frozen (no building count) and snow; HC02's deadline passed 2 days ago.
insert into frozen_special values
('HC01', 'a', '寒潮蓝色预警', formatdatetime(dateadd(day, 3, current_date), 'yyyyMMdd'), '18',
	formatdatetime(dateadd(day, -1, current_date), 'yyyyMMdd'), '080000', '8001', '市局管理员', '2', '3',
	'每2小时报送一次', formatdatetime(dateadd(day, -1, current_date), 'yyyyMMdd'), '080000', '1',
	'1', '1', '1', '0', '1', '1', '1', '1', '1', '1', '1', '1',
	'0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0'),
('HC02', 'a', '寒潮橙色预警', formatdatetime(dateadd(day, -2, current_date), 'yyyyMMdd'), '12',
	formatdatetime(dateadd(day, -6, current_date), 'yyyyMMdd'), '090000', '8001', '市局管理员', '4', '2',
	'每4小时报送一次', formatdatetime(dateadd(day, -6, current_date), 'yyyyMMdd'), '090000', '1',
	'1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1',
	'1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1');

create table frozen_report(sect_report_id varchar primary key, report_id varchar, special_id varchar, sect_id varchar,
	report_status varchar, report_date varchar, report_time varchar, audit_operid varchar, audit_operidname varchar,
	audit_date varchar, audit_time varchar, xqbd_is varchar, xqbd_pipe_no varchar, xqbd_hous_no varchar,
	xqbd_build_no varchar, xqbd_is_measures varchar, xqbd_measures varchar, xqbd_duration varchar, snow_is varchar,
	snow_depth varchar, snow_is_measures varchar, snow_measures varchar, snow_duration varchar, danger_is varchar,
	danger_causes varchar, danger_type varchar, danger_address varchar, danger_position varchar, danger_remark varchar,
	danger_is_measures varchar, danger_measures varchar, casualty_is varchar, casualty_injured_number varchar,
	casualty_injured_why varchar, casualty_is_injured_measures varchar, casualty_injured_measures varchar,
	casualty_death_number varchar, casualty_death_why varchar, casualty_is_death_measures varchar,
	casualty_death_measures varchar);
-- HC02's reports: S002 on time, S004 overdue.
insert into frozen_report(sect_report_id, special_id, sect_id, report_status, report_date, report_time, xqbd_is,
	xqbd_pipe_no, xqbd_hous_no, xqbd_build_no, xqbd_is_measures, xqbd_measures, xqbd_duration, snow_is, danger_is, casualty_is) values
('F0001', 'HC02', 'S002', '00', formatdatetime(dateadd(day, -4, current_date), 'yyyyMMdd'), '100000', '1', '2', '12', '1', '1', '包扎保温', '4', '0', '0', '0'),
('F0002', 'HC02', 'S004', '10', formatdatetime(dateadd(day, -1, current_date), 'yyyyMMdd'), '150000', '1', '5', '30', '2', '0', '', '8', '0', '0', '0');

-- Part of the stand-in for the app's server (stubs/): typhoon specials (TyphoonInfo as the special and its form config:
-- a row switch '0' leaves the row out) and the areas' typhoon reports (TyphoonInfo as the report). Status codes as in
-- disaster.sql.
create table typhoon_special(special_id varchar primary key, special_type varchar default 'b', special_name varchar,
	release_date varchar, release_time varchar, end_date varchar, end_time varchar, frequency_time varchar,
	frequency_count varchar, special_state varchar default '1', is_water varchar default '1',
	sect_watercount varchar default '1', sect_waterdeep varchar default '1', sect_watertime varchar default '1',
	ground_waterdeep varchar default '1', ground_watertime varchar default '1', motor_waterdeep varchar default '1',
	motor_watertime varchar default '1', non_motor_waterdeep varchar default '1', non_motor_watertime varchar default '1',
	is_hurt varchar default '1', hurt_number varchar default '1', hurt_reason varchar default '1',
	hurt_is_measures varchar default '1', hurt_measures varchar default '1', death_number varchar default '1',
	death_reason varchar default '1', is_danger varchar default '1', danger_type varchar default '1',
	danger_num varchar default '1', danger_reason varchar default '1', danger_locate varchar default '1',
	danger_position varchar default '1', danger_describe varchar default '1', danger_is_measures varchar default '1',
	danger_measures varchar default '1', is_lodging varchar default '1', lodging_number varchar default '1',
	lodging_time varchar default '1', lodging_reason varchar default '1', lodging_is_measures varchar default '1',
	lodging_measures varchar default '1', is_falling_obj varchar default '1', falling_num varchar default '1',
	falling_happentime varchar default '1', falling_enddate varchar default '1', falling_position varchar default '1',
	falling_objname varchar default '1', falling_is_measures varchar default '1', falling_measures varchar default '1');
-- TF01 is open (deadline in 3 days) and leaves out the basement rows and the danger counts; TF02's and TF03's deadlines passed.
insert into typhoon_special(special_id, special_name, release_date, release_time, end_date, end_time, frequency_time,
	frequency_count, ground_waterdeep, ground_watertime, danger_num) values
('TF01', '台风“海葵”', formatdatetime(dateadd(day, -1, current_date), 'yyyyMMdd'), '080000',
	formatdatetime(dateadd(day, 3, current_date), 'yyyyMMdd'), '18', '2', '3', '0', '0', '0'),
('TF02', '台风“灿鸿”', formatdatetime(dateadd(day, -5, current_date), 'yyyyMMdd'), '090000',
	formatdatetime(dateadd(day, -2, current_date), 'yyyyMMdd'), '12', '4', '2', '1', '1', '1'),
('TF03', '台风“苏迪罗”', formatdatetime(dateadd(day, -3, current_date), 'yyyyMMdd'), '090000',
	formatdatetime(dateadd(day, -1, current_date), 'yyyyMMdd'), '12', '6', '1', '1', '1', '1');
-- 11 typhoon specials of January 2015.
insert into typhoon_special(special_id, special_name, release_date, release_time, end_date, end_time, frequency_time,
	frequency_count) select 'SP' || lpad(x, 3, '0'), '台风专项' || x, '201501' || lpad(x, 2, '0'), '080000',
	'201502' || lpad(x, 2, '0'), '18', '6', '1' from system_range(1, 23) r(x) where mod(x, 2) = 0;

create table typhoon_report(sect_report_id varchar primary key, report_id varchar, special_id varchar, sect_id varchar,
	report_status varchar, report_date varchar, report_time varchar, report_operid varchar, report_remark varchar,
	audit_operid varchar, audit_operidname varchar, audit_date varchar, audit_time varchar, is_water varchar,
	sect_watercount varchar, sect_waterdeep varchar, sect_watertime varchar, ground_waterdeep varchar,
	ground_watertime varchar, motor_waterdeep varchar, motor_watertime varchar, non_motor_waterdeep varchar,
	non_motor_watertime varchar, is_hurt varchar, hurt_number varchar, hurt_reason varchar, hurt_is_measures varchar,
	hurt_measures varchar, death_number varchar, death_reason varchar, is_danger varchar, danger_fwtt_type varchar,
	fwtt_danger_num varchar, fwtt_danger_reason varchar, fwtt_danger_locate varchar, fwtt_danger_position varchar,
	fwtt_danger_describe varchar, danger_qtkl_type varchar, qtkl_danger_num varchar, qtkl_danger_reason varchar,
	qtkl_danger_locate varchar, qtkl_danger_position varchar, qtkl_danger_describe varchar, danger_wdkl_type varchar,
	wdkl_danger_num varchar, wdkl_danger_reason varchar, wdkl_danger_locate varchar, wdkl_danger_position varchar,
	wdkl_danger_describe varchar, danger_is_measures varchar, danger_measures varchar, is_lodging varchar,
	lodging_number varchar, lodging_time varchar, lodging_reason varchar, lodging_is_measures varchar,
	lodging_measures varchar, is_falling_obj varchar, falling_num varchar, falling_happentime varchar,
	falling_enddate varchar, falling_position varchar, falling_objname varchar, falling_is_measures varchar,
	falling_measures varchar);
-- TF01: S002 on time. TF02: every area of 黄浦区 but S003, S004 overdue.
insert into typhoon_report(sect_report_id, special_id, sect_id, report_status, report_date, report_time, is_water,
	sect_watercount, sect_waterdeep, is_hurt, is_danger, is_lodging, is_falling_obj) values
('T0101', 'TF01', 'S002', '00', formatdatetime(current_date, 'yyyyMMdd'), '093000', '1', '5', '1', '0', '0', '0', '0');
insert into typhoon_report(sect_report_id, special_id, sect_id, report_status, report_date, report_time, is_water,
	sect_watercount, sect_waterdeep, is_hurt, is_danger, is_lodging, is_falling_obj)
	select 'T' || lpad(x, 4, '0'), 'TF02', 'S' || lpad(x, 3, '0'), case x when 4 then '10' else '00' end,
	formatdatetime(dateadd(day, case x when 4 then -1 else -3 end, current_date), 'yyyyMMdd'), lpad(80000 + x * 100, 6, '0'),
	'1', x, '2', '0', '0', '0', '0' from system_range(1, 22) r(x) where x <> 3;
